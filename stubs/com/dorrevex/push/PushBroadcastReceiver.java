/*
 * Stand-in for the push SDK's PushBroadcastReceiver: the app's receiver extends it. It takes the
 * broadcast PushService sends for each push message (action ACTION_MSG_ARRIVAL, the message in the
 * extra "payload") and hands the message as JSON (null when it is not JSON), with its "badge"
 * count, to showNotification.
 */
package com.dorrevex.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class PushBroadcastReceiver extends BroadcastReceiver {
    public static String LOG_TAG = "PushBroadcastReceiver";
    public static final String ACTION_MSG_ARRIVAL = "com.dorrevex.push.MSG_ARRIVAL";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!ACTION_MSG_ARRIVAL.equals(intent.getAction()))
            return;
        String text = intent.getStringExtra("payload");
        JSONObject payload = null;
        try {
            if (text != null)
                payload = new JSONObject(text);
        } catch (JSONException e) {
            Log.w(LOG_TAG, "Push payload is not JSON: " + text);
        }
        showNotification(context, payload, payload == null ? 0 : payload.optInt("badge", 0));
    }

    public abstract void showNotification(Context context, JSONObject payload, int badge);
}
