package com.pellevel.youxiclient.module.funguide;

import com.google.gson.Gson;
import com.pellevel.youxiclient.bean.GetUserDetailResponse;
import com.pellevel.youxiclient.util.LogUtils;
import com.pellevel.youxiclient.util.SharedPreferenceUtil;
import com.pellevel.youxiclient.util.okhttp.callback.StringCallback;

/**
 * Fresh user details: on 200 they are stored with the token as the current user and the header is
 * redrawn. Codes 401 and 1213145 wipe the stored user and show the logged-out view.
 */
class UserDetailCallback extends StringCallback {
    final FunguideFragment fragment;
    final String token;

    UserDetailCallback(FunguideFragment fragment, String token) {
        this.fragment = fragment;
        this.token = token;
    }

    @Override
    public void onResponse(Object response) {
        LogUtils.e("FunguideFragment", (String) response);
        GetUserDetailResponse bean = new Gson().fromJson((String) response, GetUserDetailResponse.class);
        switch (bean.status.errorCode) {
            case 200:
                SharedPreferenceUtil.getInstance("USERINFO");
                SharedPreferenceUtil.setNowUser(bean, token);
                fragment.refreshUserInfo();
                break;
            case 401:
            case 1213145:
                SharedPreferenceUtil.getInstance("USERINFO").clearUserinfo();
                fragment.showLoggedOutState();
                break;
        }
    }
}
