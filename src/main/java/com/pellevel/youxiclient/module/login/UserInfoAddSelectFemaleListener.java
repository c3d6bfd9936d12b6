/*
 * Marks female as the chosen gender. It closes the keyboard, leaves only womanRadio checked, and
 * sets the activity's gender to 2, the value the name step later passes to updateGender.
 */
package com.pellevel.youxiclient.module.login;

import android.view.View;

import com.pellevel.youxiclient.util.Utils;

class UserInfoAddSelectFemaleListener implements View.OnClickListener {
    final UserInfoAddActivity activity;

    UserInfoAddSelectFemaleListener(UserInfoAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Utils.closeSoftInputFromWindow(activity);
        activity.manRadio.setChecked(false);
        activity.womanRadio.setChecked(true);
        activity.gender = 2;
    }
}
