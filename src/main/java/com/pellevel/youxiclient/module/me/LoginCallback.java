/*
 * HTTP string callback for the login request. Gson parses the JSON reply, and its status code
 * picks the path. Code 200 hands the access token to the fragment's getUserDetail, which carries
 * the login on. Code 11001 toasts that the phone is not registered, and every other code toasts a
 * wrong-password message. The progress dialog is closed on a network error and on each non-200
 * code.
 */
package com.pellevel.youxiclient.module.me;

import android.widget.Toast;

import com.google.gson.Gson;
import com.pellevel.youxiclient.bean.GetLoginResponse;
import com.pellevel.youxiclient.util.LogUtils;
import com.pellevel.youxiclient.util.ProgressDialogUtil;
import com.pellevel.youxiclient.util.okhttp.callback.StringCallback;

import okhttp3.Request;

/**
 * First login step of the login tab: a 200 reply's token is used to fetch the user detail.
 */
class LoginCallback extends StringCallback {
    final LoginFragment fragment;

    LoginCallback(LoginFragment fragment) {
        this.fragment = fragment;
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
        LogUtils.e("LoginFragment", response);
        GetLoginResponse loginResponse = new Gson().fromJson(response, GetLoginResponse.class);
        switch (loginResponse.status.errorCode) {
            case 200:
                // The progress stays up until the user detail arrives.
                fragment.getUserDetail(loginResponse.body.accessToken);
                break;
            case 11001:
                ProgressDialogUtil.dismissProgress();
                Toast.makeText(fragment.getActivity(), "该手机号码尚未注册", Toast.LENGTH_SHORT).show();
                break;
            // Any code other than 200 and 11001, server errors included, is shown to the user as a
            // wrong password.
            default:
                ProgressDialogUtil.dismissProgress();
                Toast.makeText(fragment.getActivity(), "密码错误，请重新输入", Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
