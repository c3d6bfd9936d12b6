/*
 * HTTP string callback for a profile update. The progress dialog closes on a network error and
 * before the reply is parsed as a full user detail. On code 200 the stored current user is
 * overwritten with that detail, keeping the access token already stored, then a saved toast shows
 * and the screen finishes. Codes 401 and 1213145 go to the login-expired handler with 1638, and
 * other codes toast the error text.
 */
package com.pellevel.youxiclient.module.me;

import android.widget.Toast;

import com.google.gson.Gson;
import com.pellevel.youxiclient.bean.GetUserDetailResponse;
import com.pellevel.youxiclient.util.ProgressDialogUtil;
import com.pellevel.youxiclient.util.SharedPreferenceUtil;
import com.pellevel.youxiclient.util.okhttp.callback.StringCallback;

import okhttp3.Request;

/**
 * The gateway answers a profile update with the whole profile, which replaces the stored one
 * (under the same token) before the screen closes.
 */
class UpdateProfileCallback extends StringCallback {
    final UserSetActivity activity;

    UpdateProfileCallback(UserSetActivity activity) {
        this.activity = activity;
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
        GetUserDetailResponse res = new Gson().fromJson(response, GetUserDetailResponse.class);
        switch (res.status.errorCode) {
            case 200:
                SharedPreferenceUtil.getInstance("USERINFO");
                // The token is read from the user stored now, as an argument evaluated before
                // setNowUser replaces that entry.
                SharedPreferenceUtil.setNowUser(res, SharedPreferenceUtil.getNowUser().accessToken);
                Toast.makeText(activity, "保存成功", Toast.LENGTH_SHORT).show();
                activity.finish();
                break;
            case 401:
            case 1213145:
                activity.loginOverDueOrOtherDevLogin(res.status.errorCode, 1638);
                break;
            default:
                Toast.makeText(activity, res.status.errorText, Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
