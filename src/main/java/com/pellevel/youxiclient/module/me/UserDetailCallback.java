package com.pellevel.youxiclient.module.me;

import android.content.Intent;

import com.pellevel.youxiclient.util.LoginUtils;

/**
 * Once the gateway confirms the stored login, the password screen opens (request 5000).
 */
class UserDetailCallback extends LoginUtils.GuestLoginListener {
    final MyInformation_Activity activity;

    UserDetailCallback(MyInformation_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onUserLogin() {
        activity.startActivityForResult(new Intent(activity, UpdatePassActivity.class), 5000);
    }
}
