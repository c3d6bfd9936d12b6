package com.pellevel.youxiclient.module.opear;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.pellevel.youxiclient.util.SharedPreferenceUtil;

/**
 * Refreshes the stored user (and then the VIP record) when a logged-in user is present.
 */
class opearDetailActivityHandle extends Handler {
    final OpearDetailActivity activity;

    opearDetailActivityHandle(OpearDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        String token = SharedPreferenceUtil.getInstance("USERINFO").getStringData("accessToken");
        if (!TextUtils.isEmpty(token)) {
            activity.loadUserDetail(token);
        }
    }
}
