/*
 * Turns the profile reply into HisHomeActivity state. It dismisses the progress dialog and parses
 * the JSON. On code 200 it stores the whole response in activity.userDetail and then calls
 * bindUserDetail. Session codes go to the activity's login handling, and other codes show the
 * server's error text.
 */
package com.pellevel.youxiclient.module.me;

import android.widget.Toast;

import com.google.gson.Gson;
import com.pellevel.youxiclient.bean.GetUserDetailResponse;
import com.pellevel.youxiclient.util.LogUtils;
import com.pellevel.youxiclient.util.ProgressDialogUtil;
import com.pellevel.youxiclient.util.okhttp.callback.StringCallback;

import okhttp3.Request;

/**
 * Fills the other user's page with the profile the gateway returns for userId.
 */
class UserByIdCallback extends StringCallback {
    final HisHomeActivity activity;

    UserByIdCallback(HisHomeActivity activity) {
        this.activity = activity;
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
        // The raw body is logged under the HisHomeActivity tag before any parsing, so it is
        // visible even when parsing fails.
        LogUtils.e("HisHomeActivity", response);
        ProgressDialogUtil.dismissProgress();
        GetUserDetailResponse res = new Gson().fromJson(response, GetUserDetailResponse.class);
        switch (res.status.errorCode) {
            case 200:
                // The field is set before bindUserDetail runs; keep this order, since binding
                // follows the stored response.
                activity.userDetail = res;
                activity.bindUserDetail();
                break;
            case 401:
            case 1213145:
                activity.loginOverDueOrOtherDevLogin(res.status.errorCode, 1638);
                break;
            default:
                Toast.makeText(activity, res.status.errorText, Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
