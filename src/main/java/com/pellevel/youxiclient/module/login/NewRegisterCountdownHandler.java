/*
 * Updates the registration code button once per timer message, sharing countdownSeconds,
 * getVercodeView and countdownTimer with the activity.
 */
package com.pellevel.youxiclient.module.login;

import android.os.Handler;
import android.os.Message;

class NewRegisterCountdownHandler extends Handler {
    final NewRegisterActivity activity;

    NewRegisterCountdownHandler(NewRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        // The label is shown before the decrement, so from 60 it runs "60s" down to "0s" over 61
        // ticks. The tick that finds -1 restores the button and resets the counter to 60.
        if (activity.countdownSeconds >= 0) {
            activity.getVercodeView.setText(activity.countdownSeconds + "s");
            activity.countdownSeconds--;
        } else {
            activity.getVercodeView.setText("重新获取验证码");
            activity.getVercodeView.setClickable(true);
            activity.countdownTimer.cancel();
            activity.countdownTimer = null;
            activity.countdownSeconds = 60;
        }
    }
}
