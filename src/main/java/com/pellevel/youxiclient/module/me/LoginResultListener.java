package com.pellevel.youxiclient.module.me;

import com.pellevel.youxiclient.util.LoginUtils;

/** After a login asked for by the like button, the like goes ahead. */
class LoginResultListener extends LoginUtils.GuestLoginListener {
    final MyActivityDetailsActivity activity;

    LoginResultListener(MyActivityDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUserLogin() {
        activity.setTranslucentNavigation(false);
    }
}
