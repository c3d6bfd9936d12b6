package com.pellevel.youxiclient.module.me;

import com.pellevel.youxiclient.util.LoginUtils;

/** The follow button acts once the gateway confirms the stored login. */
class LoginDetailCallback extends LoginUtils.GuestLoginListener {
    final HisHomeActivity activity;

    LoginDetailCallback(HisHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUserLogin() {
        activity.toggleFollow();
    }
}
