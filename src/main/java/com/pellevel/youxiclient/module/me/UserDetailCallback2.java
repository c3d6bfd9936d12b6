/*
 * Completes registration from the user-detail reply. On code 200 it records the detail and token
 * as the current user, shows a toast, sets result 3000 and closes Register_va_Activity. Any other
 * code only shows the server's error text and leaves the screen open.
 */
package com.pellevel.youxiclient.module.me;

import android.widget.Toast;

import com.google.gson.Gson;
import com.pellevel.youxiclient.bean.GetUserDetailResponse;
import com.pellevel.youxiclient.util.SharedPreferenceUtil;
import com.pellevel.youxiclient.util.okhttp.callback.StringCallback;

/**
 * Logs the newly registered user in: stores the detail under the token and answers 3000, which
 * LoginActivity takes as a finished login.
 */
class UserDetailCallback2 extends StringCallback {
    final Register_va_Activity activity;
    /**
     * Token from the registration step; it is stored with the detail, not read from this reply.
     */
    final String token;

    UserDetailCallback2(Register_va_Activity activity, String token) {
        this.activity = activity;
        this.token = token;
    }

    @Override
    public void onResponse(Object response) {
        handleResponse((String) response);
    }

    public void handleResponse(String response) {
        GetUserDetailResponse detail = new Gson().fromJson(response, GetUserDetailResponse.class);
        if (detail.status.errorCode == 200) {
            // The returned instance is not kept; the call only runs ahead of the static
            // setNowUser.
            SharedPreferenceUtil.getInstance("USERINFO");
            SharedPreferenceUtil.setNowUser(detail, token);
            Toast.makeText(activity, "注册成功", Toast.LENGTH_SHORT).show();
            // setResult must come before finish, or the caller does not receive 3000.
            activity.setResult(3000);
            activity.finish();
        } else {
            Toast.makeText(activity, detail.status.errorText, Toast.LENGTH_SHORT).show();
        }
    }
}
