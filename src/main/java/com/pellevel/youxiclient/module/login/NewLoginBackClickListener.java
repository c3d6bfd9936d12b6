/*
 * Click handler that closes the login screen by calling finish on the activity it holds.
 */
package com.pellevel.youxiclient.module.login;

import android.view.View;

class NewLoginBackClickListener implements View.OnClickListener {
    final NewLoginActivity activity;

    NewLoginBackClickListener(NewLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
