/*
 * Stand-in for the Baidu location SDK's client com.baidu.location.LocationClient: a device. A fix
 * is the platform's LocationManager position (last known; GPS first when the option opens GPS,
 * then network), its city from the platform's Geocoder when the option asks for the address;
 * with no position the fix is TypeCriteriaException. Coordinates are reported as the platform
 * gives them. After start() the listeners get a fix on the main thread, then one every scan span
 * milliseconds while the span is positive, until stop(). All clients of an application ask the
 * one Geocoder that getGeocoder gives (where a test sets the device's answers).
 */
package com.baidu.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;
    private static Context geocoderContext;
    private static Geocoder geocoder;

    private final Runnable fix = new Runnable() {
        @Override
        public void run() {
            report();
        }
    };

    public LocationClient(Context context) {
        this.context = context;
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void start() {
        if (!started) {
            started = true;
            handler.post(fix);
        }
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(fix);
    }

    private void report() {
        BDLocation location = locate();
        for (BDLocationListener listener : new ArrayList<>(listeners)) {
            listener.onReceiveLocation(location);
        }
        if (started && option.scanSpan > 0) {
            handler.postDelayed(fix, option.scanSpan);
        }
    }

    private BDLocation locate() {
        BDLocation location = new BDLocation();
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location position = option.openGps ? lastKnown(manager, LocationManager.GPS_PROVIDER) : null;
        if (position != null) {
            location.locType = BDLocation.TypeGpsLocation;
        } else {
            position = lastKnown(manager, LocationManager.NETWORK_PROVIDER);
            if (position == null) {
                return location;
            }
            location.locType = BDLocation.TypeNetWorkLocation;
        }
        location.latitude = position.getLatitude();
        location.longitude = position.getLongitude();
        location.radius = position.getAccuracy();
        if (option.needAddress) {
            try {
                List<Address> addresses = getGeocoder(context).getFromLocation(location.latitude, location.longitude, 1);
                if (addresses != null && !addresses.isEmpty()) {
                    location.city = addresses.get(0).getLocality();
                }
            } catch (IOException e) {
                // No geocoder answer: the fix keeps its position without a city.
            }
        }
        return location;
    }

    /**
     * The application's Geocoder, the one every client asks for the city.
     */
    public static synchronized Geocoder getGeocoder(Context context) {
        if (geocoder == null || geocoderContext != context.getApplicationContext()) {
            geocoderContext = context.getApplicationContext();
            geocoder = new Geocoder(geocoderContext);
        }
        return geocoder;
    }

    private static Location lastKnown(LocationManager manager, String provider) {
        try {
            return manager.getLastKnownLocation(provider);
        } catch (SecurityException | IllegalArgumentException e) {
            return null;
        }
    }
}
