/*
 * On click, hides the soft keyboard first so it does not cover the picker, then shows the
 * activity's birthday picker.
 */
package com.pellevel.youxiclient.module.login;

import android.view.View;

import com.pellevel.youxiclient.util.Utils;

class SubmitClickListener implements View.OnClickListener {

    final NewRegisterActivity activity;

    SubmitClickListener(NewRegisterActivity activity) {
        this.activity = activity;

    }

    @Override
    public void onClick(View view) {
        Utils.closeSoftInputFromWindow(activity);
        activity.birthdayPicker.show();
    }

}
