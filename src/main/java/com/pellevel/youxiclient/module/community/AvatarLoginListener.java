package com.pellevel.youxiclient.module.community;

import com.pellevel.youxiclient.R;
import com.pellevel.youxiclient.util.LoginUtils;

/**
 * After logging in from the publisher's avatar, opens the publisher's home.
 */
class AvatarLoginListener extends LoginUtils.GuestLoginListener {
    final ActivityDetailsActivity activity;

    AvatarLoginListener(ActivityDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUserLogin() {
        activity.findViewById(R.id.dis_avatar).performClick();
    }
}
