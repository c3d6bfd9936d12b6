/*
 * HTTP string callback for the user-detail request made with a fresh token. Gson parses the raw
 * JSON reply. On code 200 the detail is saved with that token, the login result is reported as
 * true, and the fragment's host activity finishes with RESULT_OK. Other codes toast the gateway's
 * error text. The progress dialog is closed on network error and on every reply, so the login step
 * that left it open does not have to close it.
 */
package com.pellevel.youxiclient.module.me;

import android.app.Activity;

import com.google.gson.Gson;
import com.pellevel.youxiclient.bean.GetUserDetailResponse;
import com.pellevel.youxiclient.util.LoginUtils;
import com.pellevel.youxiclient.util.ProgressDialogUtil;
import com.pellevel.youxiclient.util.SharedPreferenceUtil;
import com.pellevel.youxiclient.util.okhttp.callback.StringCallback;

import okhttp3.Request;

/**
 * Second login step: stores the user under the token, tells the waiting login callback and closes
 * the login screen.
 */
class GetUserDetailCallback extends StringCallback {
    final LoginFragment fragment;
    /**
     * The token comes from the earlier login reply and is stored next to the detail; it is not
     * read from this reply.
     */
    final String token;

    GetUserDetailCallback(LoginFragment fragment, String token) {
        this.fragment = fragment;
        this.token = token;
    }

    @Override
    public void onResponse(Object response) {
        handleResponse((String) response);
    }

    @Override
    public void onError(Request request, Exception e) {
        ProgressDialogUtil.dismissProgress();
    }

    public void handleResponse(String response) {
        ProgressDialogUtil.dismissProgress();
        GetUserDetailResponse detail = new Gson().fromJson(response, GetUserDetailResponse.class);
        if (detail.status.errorCode == 200) {
            // Called only for its effect before setNowUser; its return value is not kept.
            SharedPreferenceUtil.getInstance("USERINFO");
            SharedPreferenceUtil.setNowUser(detail, token);
            LoginUtils.loginreslut(true);
            // Assumes the fragment is still attached when the reply arrives, since getActivity
            // returns null otherwise.
            Activity activity = fragment.getActivity();
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        } else {
            fragment.showToast(detail.status.errorText);
        }
    }
}
