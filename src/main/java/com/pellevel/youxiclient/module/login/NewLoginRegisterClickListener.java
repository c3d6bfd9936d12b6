/*
 * Click handler that delegates to the login activity's openRegister method, where all of its
 * behavior lives.
 */
package com.pellevel.youxiclient.module.login;

import android.view.View;

class NewLoginRegisterClickListener implements View.OnClickListener {
    final NewLoginActivity activity;

    NewLoginRegisterClickListener(NewLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.openRegister();
    }
}
