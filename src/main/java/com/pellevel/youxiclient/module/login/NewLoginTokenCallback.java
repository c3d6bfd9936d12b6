/*
 * Handles the first login step, the token request. It dismisses the progress dialog, logs the
 * reply under the activity's tag and parses it. On 200 it hands the access token to
 * fetchUserDetail for the second step.
 */
package com.pellevel.youxiclient.module.login;

import com.google.gson.Gson;
import com.pellevel.youxiclient.bean.GetLoginResponse;
import com.pellevel.youxiclient.util.LogUtils;
import com.pellevel.youxiclient.util.ProgressDialogUtil;
import com.pellevel.youxiclient.util.okhttp.callback.StringCallback;

import okhttp3.Request;

class NewLoginTokenCallback extends StringCallback {
    final NewLoginActivity activity;

    NewLoginTokenCallback(NewLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        handleResponse((String) response);
    }

    @Override
    public void onError(Request request, Exception e) {
        // A network failure dismisses the dialog and shows a generic retry-later toast.
        ProgressDialogUtil.dismissProgress();
        activity.showToast("网络异常，请稍后重试");
    }

    public void handleResponse(String response) {
        ProgressDialogUtil.dismissProgress();
        LogUtils.e(activity.tag, response);
        GetLoginResponse loginResponse = new Gson().fromJson(response,
                GetLoginResponse.class);
        // 11001 gets the unregistered-number toast. Every other non-200 code is reported as a
        // wrong password, and the server's text is not used.
        switch (loginResponse.status.errorCode) {
            case 200:
                activity.fetchUserDetail(loginResponse.body.accessToken);
                break;
            case 11001:
                activity.showToast("该手机号码尚未注册");
                break;
            default:
                activity.showToast("密码错误，请重新输入");
                break;
        }
    }
}
