/*
 * Obtains one device location for a LocationResultHandler. With neither the GPS nor the network
 * provider enabled, requestLocation delivers the last known fix, GPS first and then network,
 * before returning, and returns whether one existed. Otherwise it registers a listener for each
 * enabled provider and starts a 20-second LocationTimeoutTask. The first listener to fire cancels
 * the timer and unregisters both listeners. The fields are package-private because the listeners
 * and the timeout task read them.
 */
package com.dorrevex.internals;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.util.Log;

import java.util.Timer;

public final class LocationFinder
{
    LocationResultHandler resultHandler = null;
    LocationManager locationManager = null;
    Timer timeoutTimer = null;
    boolean gpsEnabled = false;
    boolean networkEnabled = false;
    
    LocationListener gpsListener = new GpsLocationListener(this);
    LocationListener networkListener = new NetworkLocationListener(this);
    
    public final boolean requestLocation(final Context context, final LocationResultHandler handler)
    {
        resultHandler = handler;
        if (locationManager == null)
            locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        
        // Each check has its own try, so a failure leaves that flag at whatever an earlier call
        // set while the other check still runs.
        try {
            gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        }
        catch (Exception e) {}
        try {
            networkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        }
        catch (Exception e) {}

        if (gpsEnabled == false && networkEnabled == false) {
            try {
                Location loc = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                if (loc == null)
                    loc = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                
                if (loc != null) {
                    handler.deliver(loc);
                    return true;
                }
                else {
                    return false;
                }
            }
            catch (Exception e) {
                Log.w("DeviceManager", e.getMessage());
                e.printStackTrace();
                return false;
            }
        }
        
        if (gpsEnabled)
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0L, 0.0F, gpsListener);
        if (networkEnabled)
            locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0L, 0.0F, networkListener);
        timeoutTimer = new Timer();
        timeoutTimer.schedule(new LocationTimeoutTask(this), 20000L);

        return true;
    }
}
