/*
 * On tap, and only when a network is available, disables the code button, stores a new countdown
 * timer on the activity and requests a code for the activity's phone. Without a network nothing
 * happens.
 */
package com.pellevel.youxiclient.module.savemember;

import android.view.View;

import com.pellevel.youxiclient.util.NetUtil;

import java.util.Timer;

class SendCodeClickListener implements View.OnClickListener {//发送短信获取验证码监听
    final SetSavePayPswActivity activity;

    SendCodeClickListener(SetSavePayPswActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (NetUtil.hasNet(activity)) {
            // The button stays unclickable until CountdownHandler's count runs out, which blocks
            // repeat taps from starting a second timer.
            activity.vercodeText.setClickable(false);
            activity.timer = new Timer();
            // Delay 0 gives the first tick at once, then one every 1000 ms.
            activity.timer.schedule(new com.pellevel.youxiclient.module.savemember.CountdownTask(this), 0, 1000);
            //发送验证码
            activity.requestVercode(activity.phone);
        }
    }
}
