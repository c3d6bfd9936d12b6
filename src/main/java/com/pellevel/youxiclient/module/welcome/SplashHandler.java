/*
 * Main-thread handler for the splash screen. Code 1000 goes home unless the activity's flag is
 * set, code 1001 goes to the guide, and any other code is ignored.
 */
package com.pellevel.youxiclient.module.welcome;

import android.os.Handler;
import android.os.Message;

class SplashHandler extends Handler {
    final BufferPlashActivity activity;
    SplashHandler(BufferPlashActivity activity) {
        this.activity = activity;
    }
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1000: // 进入主页
                // flag is set after onDestroy or an ad tap, either of which has already left this
                // screen, so this check keeps the delayed message from opening home again.
                if (!activity.flag) {
                    activity.goHome();
                }
                break;
            case 1001: // 进入引导页
                activity.goGuide();
                break;
            default:
                break;
        }
    }
}
