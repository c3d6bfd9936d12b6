/*
 * Receives countdown ticks: message 273, sent by CountdownTask, runs the activity's
 * updateCountdown on the handler's thread, and other messages are ignored.
 */
package com.pellevel.youxiclient.activity.opera;

import android.os.Handler;
import android.os.Message;

class OrderDetailHandler extends Handler {
    private final OrderDetailActivity activity;

    OrderDetailHandler(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (273 == msg.what) {
            activity.updateCountdown();
        }
    }
}
