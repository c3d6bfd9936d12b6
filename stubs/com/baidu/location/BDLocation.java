/*
 * Stand-in for the Baidu location SDK's fix com.baidu.location.BDLocation: what a LocationClient
 * read from the platform, with the kind of fix (or failure) in its type.
 */
package com.baidu.location;

public class BDLocation {
    public static final int TypeGpsLocation = 1;
    public static final int TypeNetWorkLocation = 2;
    public static final int TypeOffLineLocation = 3;
    public static final int TypeServerError = 4;
    public static final int TypeNetWorkException = 5;
    public static final int TypeCriteriaException = 6;

    int locType = TypeCriteriaException;
    String city;
    double latitude;
    double longitude;
    float radius;

    public int getLocType() {
        return locType;
    }

    public String getCity() {
        return city;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public float getRadius() {
        return radius;
    }
}
