/*
 * Stand-in for the Baidu map SDK's start com.baidu.mapapi.SDKInitializer: initialize keeps the
 * application context, from which the map stand-in loads its marker icons.
 */
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    private static Context context;

    public static void initialize(Context context) {
        SDKInitializer.context = context.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
