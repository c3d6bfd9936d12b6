package com.pellevel.youxiclient.module.me;

import android.widget.Toast;

import com.google.gson.Gson;
import com.pellevel.youxiclient.bean.RegisterResponse;
import com.pellevel.youxiclient.util.LogUtils;
import com.pellevel.youxiclient.util.okhttp.callback.StringCallback;

/**
 * A registration the gateway accepts goes on to fetch the new user's detail with the returned
 * token; a wrong code (12001) leaves the screen open for another try.
 */
class RegisterSubmitCallback extends StringCallback {
    final Register_va_Activity activity;

    RegisterSubmitCallback(Register_va_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        handleResponse((String) response);
    }

    public void handleResponse(String response) {
        LogUtils.e("Register_va_Activity", response);
        RegisterResponse res = new Gson().fromJson(response, RegisterResponse.class);
        switch (res.status.errorCode) {
            case 200:
                activity.fetchUserDetail(res.body.accessToken);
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
