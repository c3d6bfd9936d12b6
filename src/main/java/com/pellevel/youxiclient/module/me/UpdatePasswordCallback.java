/*
 * HTTP string callback for the password change. The progress dialog closes on a network error and
 * before each reply is parsed. Code 200 toasts success and finishes the screen. Codes 401 and
 * 1213145 go to the activity's login-expired handler with 5000, where the other screens in this
 * package pass 1638, and other codes toast the gateway's text and keep the form.
 */
package com.pellevel.youxiclient.module.me;

import android.widget.Toast;

import com.google.gson.Gson;
import com.pellevel.youxiclient.bean.UpdatePasswordResponse;
import com.pellevel.youxiclient.util.LogUtils;
import com.pellevel.youxiclient.util.ProgressDialogUtil;
import com.pellevel.youxiclient.util.okhttp.callback.StringCallback;

import okhttp3.Request;

/**
 * A changed password closes the screen; an expired or replaced login opens the login screen; any
 * other code (a wrong old password) shows the gateway's text and keeps the form.
 */
class UpdatePasswordCallback extends StringCallback {
    final UpdatePassActivity activity;

    UpdatePasswordCallback(UpdatePassActivity activity) {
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
        LogUtils.e("UpdatePassActivity", response);
        ProgressDialogUtil.dismissProgress();
        UpdatePasswordResponse res = new Gson().fromJson(response, UpdatePasswordResponse.class);
        switch (res.status.errorCode) {
            case 200:
                Toast.makeText(activity, "密码修改成功", Toast.LENGTH_SHORT).show();
                activity.finish();
                break;
            case 401:
            case 1213145:
                // The number is handed unchanged to loginOverDueOrOtherDevLogin, which decides
                // what it selects.
                activity.loginOverDueOrOtherDevLogin(res.status.errorCode, 5000);
                break;
            default:
                Toast.makeText(activity, res.status.errorText, Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
