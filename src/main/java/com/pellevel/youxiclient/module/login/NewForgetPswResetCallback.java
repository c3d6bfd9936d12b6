/*
 * Handles the reply to the password-reset request. The progress dialog is dismissed on both the
 * success and the error path, and the JSON reply is parsed with Gson. Its status.errorCode then
 * picks the toast, and code 200 also shows the reset-success dialog.
 */
package com.pellevel.youxiclient.module.login;

import android.util.Log;

import com.google.gson.Gson;
import com.pellevel.youxiclient.bean.ResetPasswordResponse;
import com.pellevel.youxiclient.util.ProgressDialogUtil;
import com.pellevel.youxiclient.util.okhttp.callback.StringCallback;

import okhttp3.Request;

class NewForgetPswResetCallback extends StringCallback {
    final NewForgetPswActivity activity;

    NewForgetPswResetCallback(NewForgetPswActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        handleResponse((String) response);
    }

    @Override
    public void onError(Request request, Exception e) {
        // A network failure only removes the progress dialog, and the user gets no message.
        ProgressDialogUtil.dismissProgress();
    }

    public void handleResponse(String response) {
        Log.i("TAG", response);
        ProgressDialogUtil.dismissProgress();
        ResetPasswordResponse resetPasswordResponse = new Gson().fromJson(response,
                ResetPasswordResponse.class);
        // 11001 and 12001 get fixed local texts for an unregistered number and a wrong code. Any
        // other code shows the server's errorText as it stands.
        switch (resetPasswordResponse.status.errorCode) {
            case 200:
                activity.showToast("密码重置成功");
                activity.showResetSuccessDialog();
                break;
            case 11001:
                activity.showToast("该手机号码尚未注册");
                break;
            case 12001:
                activity.showToast("验证码错误，请重新输入");
                break;
            default:
                activity.showToast(resetPasswordResponse.status.errorText);
                break;
        }
    }
}
