/*
 * Forwards a click to NewRegisterActivity.submitRegister, so the attached view runs the activity's
 * registration submit step.
 */
package com.pellevel.youxiclient.module.login;

import android.view.View;

class RegisterClickListener implements View.OnClickListener {

    final NewRegisterActivity activity;

    RegisterClickListener(NewRegisterActivity activity) {
        this.activity = activity;

    }

    @Override
    public void onClick(View view) {
        activity.submitRegister();
    }

}
