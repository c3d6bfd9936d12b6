/*
 * Click handler that starts the login request by calling the activity's login method and does
 * nothing else itself.
 */
package com.pellevel.youxiclient.module.login;

import android.view.View;

class NewLoginForgetClickListener implements View.OnClickListener {
    final NewLoginActivity activity;

    NewLoginForgetClickListener(NewLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.login();
    }
}
