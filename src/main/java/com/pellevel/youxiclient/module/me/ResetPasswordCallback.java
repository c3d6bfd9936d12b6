/*
 * HTTP string callback for the password reset request. The progress dialog is closed on a network
 * error and before each reply is parsed, so it never stays up after an answer. Code 200 toasts
 * success and finishes the code screen. Code 12001 toasts a wrong code and keeps the screen, and
 * any other code toasts the gateway's text.
 */
package com.pellevel.youxiclient.module.me;

import android.widget.Toast;

import com.google.gson.Gson;
import com.pellevel.youxiclient.bean.ResetPasswordResponse;
import com.pellevel.youxiclient.util.LogUtils;
import com.pellevel.youxiclient.util.ProgressDialogUtil;
import com.pellevel.youxiclient.util.okhttp.callback.StringCallback;

import okhttp3.Request;

/**
 * A reset the gateway accepts closes the code screen; a wrong code (12001) keeps it open.
 */
class ResetPasswordCallback extends StringCallback {
    final RsetPass_va_Activity activity;

    ResetPasswordCallback(RsetPass_va_Activity activity) {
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
        LogUtils.e("RsetPass_va_Activity", response);
        // Closed before parsing, so even a reply Gson cannot parse leaves the progress dialog
        // closed.
        ProgressDialogUtil.dismissProgress();
        ResetPasswordResponse res = new Gson().fromJson(response, ResetPasswordResponse.class);
        switch (res.status.errorCode) {
            case 200:
                Toast.makeText(activity, "密码重置成功", Toast.LENGTH_SHORT).show();
                activity.finish();
                break;
            case 12001:
                Toast.makeText(activity, "验证码错误，请重新输入", Toast.LENGTH_SHORT).show();
                break;
            default:
                Toast.makeText(activity, res.status.errorText, Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
