/*
 * Handles the reply to the forgot-password verification-code request while the countdown started
 * for it is still ticking. A 200 reply shows a toast and lets the countdown run on. A network
 * error, code 11001 or any other code stops the countdown and makes the button usable again.
 */
package com.pellevel.youxiclient.module.login;

import android.util.Log;

import com.google.gson.Gson;
import com.pellevel.youxiclient.bean.BaseToResponse;
import com.pellevel.youxiclient.util.okhttp.callback.StringCallback;

import okhttp3.Request;

class NewForgetPswSendCodeCallback extends StringCallback {
    final NewForgetPswActivity activity;

    NewForgetPswSendCodeCallback(NewForgetPswActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        handleResponse((String) response);
    }

    @Override
    public void onError(Request request, Exception e) {
        // After the toast, the button text and clickability are restored, and the timer is
        // cancelled and dropped. Resetting the counter to 60 means the next request counts down
        // from the full value.
        activity.showToast("获取验证码失败...");
        activity.getVercodeView.setText("重新获取验证码");
        activity.getVercodeView.setClickable(true);
        activity.countdownTimer.cancel();
        activity.countdownTimer = null;
        activity.countdownSeconds = 60;
    }

    public void handleResponse(String response) {
        Log.i("TAG", response);
        BaseToResponse baseToResponse = new Gson().fromJson(response,
                BaseToResponse.class);
        // 11001 shows a fixed unregistered-number toast before resetting. The default branch
        // resets first and then shows the server's errorText.
        switch (baseToResponse.status.errorCode) {
            case 200:
                activity.showToast("获取验证码成功...");
                break;
            case 11001:
                activity.showToast("该手机号码尚未注册");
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
