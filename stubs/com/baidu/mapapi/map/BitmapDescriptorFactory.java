/*
 * Stand-in for the Baidu map SDK's com.baidu.mapapi.map.BitmapDescriptorFactory: icons from the
 * app's drawables, loaded through the context SDKInitializer keeps.
 */
package com.baidu.mapapi.map;

import android.support.v4.content.ContextCompat;

import com.baidu.mapapi.SDKInitializer;

public class BitmapDescriptorFactory {

    public static BitmapDescriptor fromResource(int resId) {
        return new BitmapDescriptor(ContextCompat.getDrawable(SDKInitializer.getContext(), resId));
    }
}
