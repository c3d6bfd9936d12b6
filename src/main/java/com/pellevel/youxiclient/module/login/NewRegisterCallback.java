/*
 * Handles the reply to the registration request. It logs the reply, dismisses the progress dialog
 * and parses the JSON into RegisterResponse. On 200 a long toast reports success and the bonus
 * points, and the returned access token goes to fetchUserDetail. 12001 shows a wrong-code toast,
 * and other codes show the server's errorText.
 */
package com.pellevel.youxiclient.module.login;

import android.widget.Toast;

import com.google.gson.Gson;
import com.pellevel.youxiclient.bean.RegisterResponse;
import com.pellevel.youxiclient.util.LogUtils;
import com.pellevel.youxiclient.util.ProgressDialogUtil;
import com.pellevel.youxiclient.util.okhttp.callback.StringCallback;

import okhttp3.Request;

class NewRegisterCallback extends StringCallback {
    final NewRegisterActivity activity;

    NewRegisterCallback(NewRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        handleResponse((String) response);
    }

    @Override
    public void onError(Request request, Exception e) {
        // A network failure only dismisses the dialog, and the user sees no message.
        ProgressDialogUtil.dismissProgress();
    }

    public void handleResponse(String response) {
        LogUtils.e("NewRegisterActivity", response);
        ProgressDialogUtil.dismissProgress();
        RegisterResponse registerResponse = new Gson().fromJson(response,
                RegisterResponse.class);
        switch (registerResponse.status.errorCode) {
            case 200:
                Toast.makeText(activity,
                        "注册成功，并且获得注册积分50分",
                        Toast.LENGTH_LONG).show();
                activity.fetchUserDetail(registerResponse.body.accessToken);
                break;
            case 12001:
                activity.showToast("验证码错误，请重新输入");
                break;
            default:
                activity.showToast(registerResponse.status.errorText);
                break;
        }
    }
}
