/*
 * Click handler that closes the profile-info screen by finishing the activity, sending nothing
 * that was entered.
 */
package com.pellevel.youxiclient.module.login;

import android.view.View;

class UserInfoAddCloseClickListener implements View.OnClickListener {
    final UserInfoAddActivity activity;

    UserInfoAddCloseClickListener(UserInfoAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
