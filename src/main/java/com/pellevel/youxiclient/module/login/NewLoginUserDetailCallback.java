/*
 * Completes login once the user-detail request answers, using the account string given at
 * construction. On 200 it enables push, stores the user under that account, posts
 * OnLoginSuccess(0) on the bus, returns RESULT_OK and finishes. Other codes show the server's
 * errorText. Only onError dismisses the progress dialog here.
 */
package com.pellevel.youxiclient.module.login;

import android.app.Activity;

import com.dorrevex.exception.ArrownockException;
import com.dorrevex.push.AnPush;
import com.google.gson.Gson;
import com.pellevel.youxiclient.bean.GetUserDetailResponse;
import com.pellevel.youxiclient.event.OnLoginSuccess;
import com.pellevel.youxiclient.util.BusProvider;
import com.pellevel.youxiclient.util.LogUtils;
import com.pellevel.youxiclient.util.ProgressDialogUtil;
import com.pellevel.youxiclient.util.SharedPreferenceUtil;
import com.pellevel.youxiclient.util.okhttp.callback.StringCallback;

import okhttp3.Request;

class NewLoginUserDetailCallback extends StringCallback {
    final NewLoginActivity activity;
    final String account;

    NewLoginUserDetailCallback(NewLoginActivity activity, String account) {
        this.activity = activity;
        this.account = account;
    }

    @Override
    public void onResponse(Object response) {
        handleResponse((String) response);
    }

    @Override
    public void onError(Request request, Exception e) {
        ProgressDialogUtil.dismissProgress();
        LogUtils.e(activity.tag, String.valueOf(e));
        activity.showToast("网络异常，请稍后重试");
    }

    public void handleResponse(String response) {
        LogUtils.e(activity.tag, response);
        GetUserDetailResponse getUserDetailResponse = new Gson().fromJson(response,
                GetUserDetailResponse.class);
        switch (getUserDetailResponse.status.errorCode) {
            case 200:
                // A failure to enable push is only printed, and the rest of the login still runs.
                try {
                    AnPush.getInstance(activity.getBaseContext()).enable();
                } catch (ArrownockException e) {
                    e.printStackTrace();
                }
                // The result of getInstance is discarded, and the static setNowUser call follows
                // it.
                SharedPreferenceUtil.getInstance("USERINFO");
                SharedPreferenceUtil.setNowUser(getUserDetailResponse, account);
                BusProvider.getInstance().post(new OnLoginSuccess(0));
                // The result is set before finish so that it is delivered to the activity that
                // started this one.
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
                break;
            default:
                activity.showToast(getUserDetailResponse.status.errorText);
                break;
        }
    }
}
