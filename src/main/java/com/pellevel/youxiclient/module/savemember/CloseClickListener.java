/*
 * Click handler that closes the login-password verification screen it was built with when the
 * bound view is tapped.
 */
package com.pellevel.youxiclient.module.savemember;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final VerifyLoginPswActivity activity;

    CloseClickListener(VerifyLoginPswActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
