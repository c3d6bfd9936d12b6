/*
 * Handles the user-detail answer that the handler's refresh asks for. On code 200 it saves the
 * detail as the current user together with the token it was fetched with, then asks for the VIP
 * record. Any other code goes to loginOverDueOrOtherDevLogin.
 */
package com.pellevel.youxiclient.module.opear;

import com.google.gson.Gson;
import com.pellevel.youxiclient.bean.GetUserDetailResponse;
import com.pellevel.youxiclient.util.SharedPreferenceUtil;
import com.pellevel.youxiclient.util.okhttp.callback.StringCallback;

import okhttp3.Request;

/**
 * Stores the fresh user detail under its token, then asks for the user's VIP record.
 */
class opearDetailActivityUserDetailCallback extends StringCallback {
    final OpearDetailActivity activity;
    /**
     * The token the request was sent with, kept so it is stored with the new detail.
     */
    final String token;

    opearDetailActivityUserDetailCallback(OpearDetailActivity activity, String token) {
        this.activity = activity;
        this.token = token;
    }

    @Override
    public void onError(Request request, Exception e) {
    }

    @Override
    public void onResponse(String response) {
        GetUserDetailResponse detail = new Gson().fromJson(response, GetUserDetailResponse.class);
        if (detail.status.errorCode == 200) {
            // The user is saved before the VIP request starts.
            SharedPreferenceUtil.setNowUser(detail, token);
            activity.loadUserVip();
        } else {
            activity.loginOverDueOrOtherDevLogin(detail.status.errorCode, 1000);
        }
    }
}
