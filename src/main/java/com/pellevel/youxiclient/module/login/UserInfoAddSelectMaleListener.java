/*
 * Marks male as the chosen gender. It closes the keyboard, leaves only manRadio checked, and sets
 * the activity's gender to 1, the value the name step later passes to updateGender.
 */
package com.pellevel.youxiclient.module.login;

import android.view.View;

import com.pellevel.youxiclient.util.Utils;

class UserInfoAddSelectMaleListener implements View.OnClickListener {
    final UserInfoAddActivity activity;

    UserInfoAddSelectMaleListener(UserInfoAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Utils.closeSoftInputFromWindow(activity);
        activity.womanRadio.setChecked(false);
        activity.manRadio.setChecked(true);
        activity.gender = 1;
    }
}
