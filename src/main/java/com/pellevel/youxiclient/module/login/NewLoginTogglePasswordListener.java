/*
 * Shows or masks the login password field on each click, keeping the shown or hidden state in the
 * activity's flag field.
 */
package com.pellevel.youxiclient.module.login;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

class NewLoginTogglePasswordListener implements View.OnClickListener {
    final NewLoginActivity activity;

    NewLoginTogglePasswordListener(NewLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // flag false means masked, so a click reveals the text and sets flag. A click while it is
        // true puts PasswordTransformationMethod back.
        if (!activity.flag) {
            activity.pswInput.setTransformationMethod(new HideReturnsTransformationMethod());
            activity.flag = true;
        } else {
            activity.flag = false;
            activity.pswInput.setTransformationMethod(new PasswordTransformationMethod());
        }
    }
}
