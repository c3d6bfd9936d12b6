/*
 * Toggles the password field of NewRegisterActivity between plain and masked text on each click.
 * The activity's counting flag records which mode is on.
 */
package com.pellevel.youxiclient.module.login;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

class PasswordToggleListener implements View.OnClickListener {

    final NewRegisterActivity activity;

    PasswordToggleListener(NewRegisterActivity activity) {
        this.activity = activity;

    }

    @Override
    public void onClick(View view) {
        // False means the text is masked, so the first click reveals it.
        if (!activity.counting) {
            activity.pswInput.setTransformationMethod(new HideReturnsTransformationMethod());
            activity.counting = true;
        } else {
            activity.counting = false;
            activity.pswInput.setTransformationMethod(new PasswordTransformationMethod());
        }
    }

}
