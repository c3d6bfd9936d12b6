/*
 * Passes a found location to the DeviceIdentity given at construction, and drops null, so a
 * timeout with no fix calls nothing.
 */
package com.dorrevex.internals;

import android.location.Location;

public final class LocationResultHandler
{
    private DeviceIdentity holder = null;
    
    LocationResultHandler(final DeviceIdentity d)
    {
        this();
        holder = d;
    }
    
    public LocationResultHandler() {}
    
    public final void deliver(final Location loc)
    {
        if (loc != null)
        {
            holder.onLocationFound(loc);
        }
    }
}
