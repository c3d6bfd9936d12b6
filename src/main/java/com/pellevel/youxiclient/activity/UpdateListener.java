package com.pellevel.youxiclient.activity;

import android.app.Activity;
import android.widget.Toast;

import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UpdateResultListener;

/**
 * Hears the outcome of the update check MainActivity starts (both the activity. and the app.
 * MainActivity). A check refused off WiFi is told to the user; no update stays silent.
 */
public class UpdateListener implements UpdateResultListener {
    final Activity activity;

    public UpdateListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onUpdateReturned(int status) {
        if (status == UmengUpdateAgent.STATUS_NO_WIFI) {
            Toast.makeText(activity, "没有WiFi连接，只在WiFi下检查更新", Toast.LENGTH_SHORT).show();
        }
    }
}
