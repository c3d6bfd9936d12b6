/*
 * Stand-in for the Umeng update SDK's agent (com.umeng.update.UmengUpdateAgent), a service that
 * cannot be had here. There is no release feed, so the newest release it knows is the installed
 * one: a check answers STATUS_NO_UPDATE, or STATUS_NO_WIFI when checks are limited to WiFi and
 * the device is not on WiFi. With no newer release there is never an update prompt to pop up.
 */
package com.umeng.update;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

public class UmengUpdateAgent {
    public static final int STATUS_NO_UPDATE = 1;
    public static final int STATUS_NO_WIFI = 2;

    private static boolean updateOnlyWifi = true;
    private static boolean updateAutoPopup = true;
    private static UpdateResultListener listener;

    public static void setUpdateOnlyWifi(boolean onlyWifi) {
        updateOnlyWifi = onlyWifi;
    }

    public static void setUpdateAutoPopup(boolean autoPopup) {
        updateAutoPopup = autoPopup;
    }

    public static void setUpdateListener(UpdateResultListener updateListener) {
        listener = updateListener;
    }

    public static void update(Context context) {
        int status = STATUS_NO_UPDATE;
        if (updateOnlyWifi) {
            NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
            if (network == null || network.getType() != ConnectivityManager.TYPE_WIFI) {
                status = STATUS_NO_WIFI;
            }
        }
        if (UpdateConfig.debug) {
            Log.d("UmengUpdateAgent", "update check: status " + status);
        }
        if (listener != null) {
            listener.onUpdateReturned(status);
        }
    }
}
