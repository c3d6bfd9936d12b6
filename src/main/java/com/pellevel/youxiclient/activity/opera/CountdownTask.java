/*
 * Decrements the order detail screen's remaining seconds, then posts message 273 so its handler
 * refreshes the countdown.
 */
package com.pellevel.youxiclient.activity.opera;

import java.util.TimerTask;

class CountdownTask extends TimerTask {
    private final OrderDetailActivity activity;

    CountdownTask(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.restSeconds--;
        activity.handler.sendEmptyMessage(273);
    }
}
