/*
 * Click handler for the avatar image. It closes the soft keyboard, then calls the activity's
 * getPopuWindow with headImageView as the argument.
 */
package com.pellevel.youxiclient.module.login;

import android.view.View;

import com.pellevel.youxiclient.util.Utils;

class UserInfoAddAvatarClickListener implements View.OnClickListener {
    final UserInfoAddActivity activity;

    UserInfoAddAvatarClickListener(UserInfoAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Utils.closeSoftInputFromWindow(activity);
        activity.getPopuWindow(activity.headImageView);
    }
}
