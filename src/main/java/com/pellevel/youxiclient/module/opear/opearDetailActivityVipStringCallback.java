/*
 * Receives the VIP-record answer, logs the raw text and reads only its status.
 */
package com.pellevel.youxiclient.module.opear;

import com.google.gson.Gson;
import com.pellevel.youxiclient.bean.BaseResponse;
import com.pellevel.youxiclient.util.LogUtils;
import com.pellevel.youxiclient.util.okhttp.callback.StringCallback;

import okhttp3.Request;

/**
 * Reads the user's VIP record; a lapsed login is sent back to the login page.
 */
class opearDetailActivityVipStringCallback extends StringCallback {
    final OpearDetailActivity activity;

    opearDetailActivityVipStringCallback(OpearDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Request request, Exception e) {
    }

    @Override
    public void onResponse(String response) {
        LogUtils.d("OpearDetailActivity", response);
        BaseResponse vip = new Gson().fromJson(response, BaseResponse.class);
        // Every code, 200 included, is passed on, and loginOverDueOrOtherDevLogin decides what
        // each one means.
        activity.loginOverDueOrOtherDevLogin(vip.getStatus().getErrorCode(), 1000);
    }
}
