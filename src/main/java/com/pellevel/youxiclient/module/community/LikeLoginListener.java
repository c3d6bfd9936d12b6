package com.pellevel.youxiclient.module.community;

import com.pellevel.youxiclient.R;
import com.pellevel.youxiclient.util.LoginUtils;

/**
 * After logging in from the like button, presses it again.
 */
class LikeLoginListener extends LoginUtils.GuestLoginListener {
    final ActivityDetailsActivity activity;

    LikeLoginListener(ActivityDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUserLogin() {
        activity.findViewById(R.id.activity_like_button).performClick();
    }
}
