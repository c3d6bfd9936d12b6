/*
 * Handles the HTTP reply to a verification-code request. A transport error is logged and shows a
 * failure toast. A reply body is parsed with Gson into a status object, and its error code picks
 * the toast text.
 */
package com.pellevel.youxiclient.module.savemember;

import android.widget.Toast;

import com.google.gson.Gson;
import com.pellevel.youxiclient.activity.BaseActivity;
import com.pellevel.youxiclient.bean.BaseToResponse;
import com.pellevel.youxiclient.util.LogUtils;
import com.pellevel.youxiclient.util.okhttp.callback.StringCallback;

import okhttp3.Request;

class SendCodeCallback extends StringCallback {
    final BaseActivity activity;

    SendCodeCallback(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Request request, Exception e) {
        LogUtils.e("TAG", String.valueOf(e));
        Toast.makeText(activity, "获取验证码失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onResponse(String response) {
        handleResponse(response);
    }

    public void handleResponse(String response) {
        LogUtils.e("TAG", response);
        BaseToResponse baseResponse = new Gson().fromJson(response, BaseToResponse.class);
        // Only code 200 counts as sent. Any other code shows the server's own errorText, so a
        // reply carrying, say, code 500 shows whatever text came back with it.
        switch (baseResponse.status.errorCode) {
            case 200:
                Toast.makeText(activity, "获取验证码成功", Toast.LENGTH_SHORT).show();
                break;
            default:
                Toast.makeText(activity, baseResponse.status.errorText, Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
