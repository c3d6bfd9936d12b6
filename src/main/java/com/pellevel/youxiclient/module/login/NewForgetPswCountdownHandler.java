/*
 * Updates the forgot-password code button once per timer message, reading and writing the
 * activity's countdownSeconds, getVercodeView and countdownTimer fields; the message contents are
 * not read.
 */
package com.pellevel.youxiclient.module.login;

import android.os.Handler;
import android.os.Message;

class NewForgetPswCountdownHandler extends Handler {
    final NewForgetPswActivity activity;

    NewForgetPswCountdownHandler(NewForgetPswActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {

        // The decrement happens after the test, so starting from 60 the first label is "59秒", the
        // last is "0秒", and the following tick (0 > 0 is false) restores the button and resets the
        // counter to 60.
        if (activity.countdownSeconds-- > 0) {
            activity.getVercodeView.setText(activity.countdownSeconds + "秒");
        } else {
            activity.getVercodeView.setText("重新获取验证码");
            activity.getVercodeView.setClickable(true);
            activity.countdownTimer.cancel();
            activity.countdownTimer = null;
            activity.countdownSeconds = 60;
        }
    }
}
