/*
 * Click handler that asks the forgot-password activity for a verification code by calling its
 * requestVercode method.
 */
package com.pellevel.youxiclient.module.login;

import android.view.View;

class NewForgetPswSubmitClickListener implements View.OnClickListener {
    final NewForgetPswActivity activity;

    NewForgetPswSubmitClickListener(NewForgetPswActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.requestVercode();
    }
}
