/*
 * Handles the user-detail reply for MeFragment. On success it stores the parsed
 * GetUserDetailResponse as the current user under the given account, sets userDetailLoaded and
 * refreshes the fragment's user info. Codes 401 and 1213145 clear the saved user info and switch
 * the fragment to its logged-out view.
 */
package com.pellevel.youxiclient.module.funguide;

import com.google.gson.Gson;
import com.pellevel.youxiclient.bean.GetUserDetailResponse;
import com.pellevel.youxiclient.util.LogUtils;
import com.pellevel.youxiclient.util.ProgressDialogUtil;
import com.pellevel.youxiclient.util.SharedPreferenceUtil;
import com.pellevel.youxiclient.util.okhttp.callback.StringCallback;

import okhttp3.Request;

class MeUserDetailCallback extends StringCallback {

    private final MeFragment fragment;
    /**
     * Account the request was made for, passed with the reply to setNowUser.
     */
    private final String account;

    MeUserDetailCallback(MeFragment fragment, String account) {
        this.fragment = fragment;
        this.account = account;
    }

    @Override
    public void onResponse(Object response) {
        handleUserDetail((String) response);
    }

    @Override
    public void onError(Request request, Exception e) {
        // Failure clears userDetailLoaded, so it is true only after a 200 reply.
        fragment.userDetailLoaded = false;
        ProgressDialogUtil.dismissProgress();
    }

    public void handleUserDetail(String response) {
        LogUtils.e("MeFragment", (String) response);
        GetUserDetailResponse bean = new Gson().fromJson(response, GetUserDetailResponse.class);
        // Codes other than 200, 401 and 1213145 match no case: nothing is shown and
        // userDetailLoaded keeps its value.
        switch (bean.status.errorCode) {
            case 200:
                fragment.userDetailLoaded = true;
                SharedPreferenceUtil.getInstance("USERINFO");
                SharedPreferenceUtil.setNowUser(bean, account);
                fragment.refreshUserInfo();
                break;
            case 401:
            case 1213145:
                SharedPreferenceUtil.getInstance("USERINFO").clearUserinfo();
                fragment.showLoggedOut();
                break;
        }
    }


}
