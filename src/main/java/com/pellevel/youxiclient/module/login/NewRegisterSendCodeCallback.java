/*
 * Handles the reply to the registration verification-code request while its countdown runs. A 200
 * reply shows a success toast and leaves the countdown going. Code 1100, any other code, or a
 * network error cancels and drops the timer, restores the button text and clickability, and resets
 * the counter to 60.
 */
package com.pellevel.youxiclient.module.login;

import com.google.gson.Gson;
import com.pellevel.youxiclient.bean.BaseToResponse;
import com.pellevel.youxiclient.util.LogUtils;
import com.pellevel.youxiclient.util.okhttp.callback.StringCallback;

import okhttp3.Request;

class NewRegisterSendCodeCallback extends StringCallback {
    final NewRegisterActivity activity;

    NewRegisterSendCodeCallback(NewRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        handleResponse((String) response);
    }

    @Override
    public void onError(Request request, Exception e) {
        // A network error resets the button and counter without showing any toast.
        activity.getVercodeView.setText("重新获取验证码");
        activity.getVercodeView.setClickable(true);
        activity.countdownTimer.cancel();
        activity.countdownTimer = null;
        activity.countdownSeconds = 60;
    }

    public void handleResponse(String response) {
        LogUtils.e("NewRegisterActivity", response);
        BaseToResponse baseToResponse = new Gson().fromJson(response,
                BaseToResponse.class);
        switch (baseToResponse.status.errorCode) {
            case 200:
                activity.showToast("获取验证码成功");
                break;
            // 1100 gets a fixed already-registered toast. The default branch resets first and then
            // shows the server's errorText.
            case 1100:
                activity.showToast("这个手机号码已经注册");
                activity.getVercodeView.setText("重新获取验证码");
                activity.getVercodeView.setClickable(true);
                activity.countdownTimer.cancel();
                activity.countdownTimer = null;
                activity.countdownSeconds = 60;
                break;
            default:
                activity.getVercodeView.setText("重新获取验证码");
                activity.getVercodeView.setClickable(true);
                activity.countdownTimer.cancel();
                activity.countdownTimer = null;
                activity.countdownSeconds = 60;
                activity.showToast(baseToResponse.status.errorText);
                break;
        }
    }
}
