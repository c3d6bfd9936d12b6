/*
 * Parses the user detail reply into GetUserDetailResponse. On error code 200, it stores the reply
 * as the current user under the account given at construction, then asks MemberActivity to refresh
 * its user display. A failed request closes the progress dialog; other codes change nothing.
 */
package com.pellevel.youxiclient.module.savemember;

import com.google.gson.Gson;
import com.pellevel.youxiclient.bean.GetUserDetailResponse;
import com.pellevel.youxiclient.util.LogUtils;
import com.pellevel.youxiclient.util.ProgressDialogUtil;
import com.pellevel.youxiclient.util.SharedPreferenceUtil;
import com.pellevel.youxiclient.util.okhttp.callback.StringCallback;

import okhttp3.Request;

class UserDetailCallback extends StringCallback {
    private final MemberActivity activity;
    private final String account;

    UserDetailCallback(MemberActivity activity, String account) {
        this.activity = activity;
        this.account = account;
    }

    @Override
    public void onResponse(Object response) {
        saveUserDetail((String)response);
    }

    @Override
    public void onError(Request request, Exception e) {
        ProgressDialogUtil.dismissProgress();
    }

    public void saveUserDetail(String jsonStr) {
        LogUtils.e("Utils--test", jsonStr);
        Gson gson = new Gson();
        GetUserDetailResponse userDetailResponse = gson.fromJson(jsonStr, GetUserDetailResponse.class);
        switch (userDetailResponse.status.errorCode) {
            //接口成功
            case 200:
                //SharePreference中保存用户信息
                SharedPreferenceUtil.getInstance("USERINFO");
                // The account comes from construction, not from the reply. refreshUserInfo runs
                // only after the new user has been saved.
                SharedPreferenceUtil.setNowUser(userDetailResponse, account);
                activity.refreshUserInfo();
                break;
        }
    }
}
