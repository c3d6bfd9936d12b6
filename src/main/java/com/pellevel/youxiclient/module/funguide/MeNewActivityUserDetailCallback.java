/*
 * Handles the user-detail reply for MeNewActivity and keeps the user id it was created with, so
 * the result is saved against that id. The JSON is parsed with a new Gson into
 * GetUserDetailResponse and dispatched on its status error code. A transport error only dismisses
 * the progress dialog.
 */
package com.pellevel.youxiclient.module.funguide;

import com.google.gson.Gson;
import com.pellevel.youxiclient.bean.GetUserDetailResponse;
import com.pellevel.youxiclient.util.LogUtils;
import com.pellevel.youxiclient.util.ProgressDialogUtil;
import com.pellevel.youxiclient.util.SharedPreferenceUtil;
import com.pellevel.youxiclient.util.okhttp.callback.StringCallback;

import okhttp3.Request;

class MeNewActivityUserDetailCallback extends StringCallback {
    final MeNewActivity activity;
    final String userId;

    MeNewActivityUserDetailCallback(MeNewActivity activity, String userId) {
        this.activity = activity;
        this.userId = userId;
    }

    @Override
    public void onResponse(String response) {
        handleResponse(response);
    }

    @Override
    public void onError(Request request, Exception e) {
        ProgressDialogUtil.dismissProgress();
    }

    public void handleResponse(String response) {
        LogUtils.e("MeNewActivity", response);
        GetUserDetailResponse r = new Gson().fromJson(response, GetUserDetailResponse.class);
        switch (r.status.errorCode) {
            case 200:
                // On 200 the detail is stored as the current user under the saved id first, so the
                // save is done before refreshUserInfo runs.
                SharedPreferenceUtil.getInstance("USERINFO");
                SharedPreferenceUtil.setNowUser(r, this.userId);
                this.activity.refreshUserInfo();
                return;
            case 401:
            // 401 and 1213145 are handled alike: stored user info is cleared before the login
            // redirect with code 273. Every other code is ignored.
            case 1213145:
                SharedPreferenceUtil.getInstance("USERINFO").clearUserinfo();
                this.activity.toLogin(273);
                return;
            default:
                return;
        }
    }
}
