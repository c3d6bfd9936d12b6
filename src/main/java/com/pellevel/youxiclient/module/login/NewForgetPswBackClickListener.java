/*
 * Click handler that closes the forgot-password screen by calling finish on the activity it was
 * built with.
 */
package com.pellevel.youxiclient.module.login;

import android.view.View;

class NewForgetPswBackClickListener implements View.OnClickListener {
    final NewForgetPswActivity activity;

    NewForgetPswBackClickListener(NewForgetPswActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
