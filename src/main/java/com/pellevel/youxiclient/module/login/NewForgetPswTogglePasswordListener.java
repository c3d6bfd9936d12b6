/*
 * Shows or masks the new-password field on each click, keeping the current state in the activity's
 * counting field between clicks.
 */
package com.pellevel.youxiclient.module.login;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

class NewForgetPswTogglePasswordListener implements View.OnClickListener {
    final NewForgetPswActivity activity;

    NewForgetPswTogglePasswordListener(NewForgetPswActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // false means masked, so the first click applies HideReturnsTransformationMethod to reveal
        // the text and sets the field. The next click clears it and masks the text again.
        if (!activity.counting) {
            activity.newPswInput.setTransformationMethod(new HideReturnsTransformationMethod());
            activity.counting = true;
        } else {
            activity.counting = false;
            activity.newPswInput.setTransformationMethod(new PasswordTransformationMethod());
        }
    }
}
