/*
 * Timer task that, once it fires, asks the splash handler to receive go-home code 1000 after 2
 * more seconds, which adds to the timer's own delay.
 */
package com.pellevel.youxiclient.module.welcome;

import java.util.TimerTask;

class DelayedHomeTask extends TimerTask {
    final BufferPlashActivity activity;

    DelayedHomeTask(BufferPlashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // 2秒后发送进入主页的消息
        activity.mHandler.sendEmptyMessageDelayed(1000, 2000L);
    }
}
