/*
 * HTTP string callback for the registration code request. The JSON reply is parsed as a base
 * response, and each outcome is reported only by a short toast: 200 means the code was sent, 1100
 * means the phone is already registered, and any other code shows the gateway's own error text. A
 * network failure gets its own send-failed toast, and no outcome changes the screen's state.
 */
package com.pellevel.youxiclient.module.me;

import android.widget.Toast;

import com.google.gson.Gson;
import com.pellevel.youxiclient.bean.BaseToResponse;
import com.pellevel.youxiclient.util.LogUtils;
import com.pellevel.youxiclient.util.okhttp.callback.StringCallback;

import okhttp3.Request;

/**
 * Reports whether the registration code was sent; 1100 means the phone is already registered.
 */
class RegisterSendCodeCallback extends StringCallback {
    final Register_va_Activity activity;

    RegisterSendCodeCallback(Register_va_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        handleResponse((String) response);
    }

    @Override
    public void onError(Request request, Exception e) {
        Toast.makeText(activity, "验证码发送失败", Toast.LENGTH_SHORT).show();
    }

    public void handleResponse(String response) {
        LogUtils.e("Register_va_Activity", response);
        BaseToResponse res = new Gson().fromJson(response, BaseToResponse.class);
        switch (res.status.errorCode) {
            case 200:
                Toast.makeText(activity, "验证码已发送", Toast.LENGTH_SHORT).show();
                break;
            // 1100 here, unlike the 11001 the reset flow checks, marks a number that is already
            // taken.
            case 1100:
                Toast.makeText(activity, "这个手机号码已经注册", Toast.LENGTH_SHORT).show();
                break;
            default:
                Toast.makeText(activity, res.status.errorText, Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
