/*
 * Each timer message runs here on the handler's thread, counting the verification-code button's
 * seconds label down and restoring the button once the count goes below zero.
 */
package com.pellevel.youxiclient.module.savemember;

import android.os.Handler;
import android.os.Message;

//定义Handler(倒计时task发送完消息后)
class CountdownHandler extends Handler {
    final SetSavePayPswActivity activity;

    CountdownHandler(SetSavePayPswActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Starting from 60, labels 60s down to 0s appear over 61 messages, and the 62nd resets the
        // count to 60, makes the button clickable again and stops the timer.
        if (activity.countdownSeconds >= 0) {
            activity.vercodeText.setText(activity.countdownSeconds + "s");
            activity.countdownSeconds--;
        } else {
            activity.countdownSeconds = 60;
            activity.vercodeText.setClickable(true);
            activity.vercodeText.setText("重新获取验证码");
            activity.timer.cancel();
            activity.timer = null;
        }
    }
}
