/*
 * Receives network-provider fixes for a LocationFinder. The first fix cancels the timeout timer,
 * goes to the result handler, and unregisters both this listener and the GPS listener, so
 * whichever provider reports first ends the request.
 */
package com.dorrevex.internals;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

final class NetworkLocationListener implements LocationListener
{
    private LocationFinder finder = null;
    
    NetworkLocationListener(final LocationFinder f)
    {
        finder = f;
    }
    
    @Override
    public void onLocationChanged(Location location)
    {
        finder.timeoutTimer.cancel();
        finder.resultHandler.deliver(location);
        finder.locationManager.removeUpdates(this);
        finder.locationManager.removeUpdates(finder.gpsListener);
    }

    @Override
    public void onProviderDisabled(String provider) {}

    @Override
    public void onProviderEnabled(String provider) {}

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {}
}
