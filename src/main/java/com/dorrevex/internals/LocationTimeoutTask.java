/*
 * Runs on the finder's Timer thread when no listener has reported within the timeout. It stops
 * updates to both listeners and falls back to the last known fix of each enabled provider.
 */
package com.dorrevex.internals;

import android.location.Location;
import android.location.LocationManager;

import java.util.TimerTask;

final class LocationTimeoutTask extends TimerTask
{
    private LocationFinder finder = null;
    
    LocationTimeoutTask(final LocationFinder f)
    {
        finder = f;
    }
    
    @Override
    public final void run()
    {
        finder.locationManager.removeUpdates(finder.gpsListener);
        finder.locationManager.removeUpdates(finder.networkListener);
        
        Location gpsLoc = null;
        if (finder.gpsEnabled)
            gpsLoc = finder.locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        Location netLoc = null;
        if (finder.networkEnabled)
            netLoc = finder.locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        
        if (gpsLoc != null && netLoc != null) {
            // With both fixes, the larger getTime wins; on a tie the network fix is used, so both
            // at 1000 gives netLoc.
            if (gpsLoc.getTime() > netLoc.getTime())
                finder.resultHandler.deliver(gpsLoc);
            else
                finder.resultHandler.deliver(netLoc);
        }
        else if (gpsLoc != null) {
            finder.resultHandler.deliver(gpsLoc);
        }
        else if (netLoc != null) {
            finder.resultHandler.deliver(netLoc);
        }
        else {
            // LocationResultHandler.deliver ignores null, so with no fix nothing reaches the
            // DeviceIdentity.
            finder.resultHandler.deliver(null);
        }
    }
}
