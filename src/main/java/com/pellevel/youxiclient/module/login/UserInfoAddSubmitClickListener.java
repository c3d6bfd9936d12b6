/*
 * Click handler that starts the profile submission by calling the activity's submitInfo method,
 * with no checks of its own.
 */
package com.pellevel.youxiclient.module.login;

import android.view.View;

class UserInfoAddSubmitClickListener implements View.OnClickListener {
    final UserInfoAddActivity activity;

    UserInfoAddSubmitClickListener(UserInfoAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.submitInfo();
    }
}
