/*
 * Click handler that calls the login activity's openForgetPsw method and passes nothing but the
 * click.
 */
package com.pellevel.youxiclient.module.login;

import android.view.View;

class NewLoginSubmitClickListener implements View.OnClickListener {
    final NewLoginActivity activity;

    NewLoginSubmitClickListener(NewLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.openForgetPsw();
    }
}
