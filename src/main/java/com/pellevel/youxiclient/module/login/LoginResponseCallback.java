/*
 * Handles the string reply to a login request made from NewRegisterActivity. The progress dialog
 * is dismissed on both error and reply. A reply is parsed with Gson into GetUserDetailResponse,
 * and only status code 200 has an effect: it stores the user under the given account, announces
 * the login on the event bus, opens UserInfoAddActivity and closes the registration screen with
 * result 3000.
 */
package com.pellevel.youxiclient.module.login;

import android.content.Intent;

import com.google.gson.Gson;
import com.pellevel.youxiclient.bean.GetUserDetailResponse;
import com.pellevel.youxiclient.event.OnLoginSuccess;
import com.pellevel.youxiclient.util.BusProvider;
import com.pellevel.youxiclient.util.LogUtils;
import com.pellevel.youxiclient.util.ProgressDialogUtil;
import com.pellevel.youxiclient.util.SharedPreferenceUtil;
import com.pellevel.youxiclient.util.okhttp.callback.StringCallback;

import okhttp3.Request;

class LoginResponseCallback extends StringCallback {

    final NewRegisterActivity activity;
    /**
     * Account name that is saved with the user details when the login succeeds.
     */
    final String account;

    LoginResponseCallback(NewRegisterActivity activity, String account) {
        this.activity = activity;
        this.account = account;
    }

    @Override
    public void onError(Request request, Exception e) {
        ProgressDialogUtil.dismissProgress();
    }

    @Override
    public void onResponse(String response) {
        LogUtils.e("NewRegisterActivity", response);

        ProgressDialogUtil.dismissProgress();
        Gson loginRes = new Gson();
        GetUserDetailResponse bean = loginRes.fromJson(response, GetUserDetailResponse.class);
        // Any code other than 200 falls through the switch, so the screen stays open and no
        // message is shown.
        switch (bean.status.errorCode) {
            case 200:
                SharedPreferenceUtil sp = SharedPreferenceUtil.getInstance("USERINFO");
                sp.setNowUser(bean, account);
                BusProvider.getInstance().post(new OnLoginSuccess(0));
                Intent intent = new Intent(activity, UserInfoAddActivity.class);
                activity.startActivity(intent);
                activity.setResult(3000);
                activity.finish();
                break;
        }

    }
}
