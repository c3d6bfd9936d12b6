/*
 * Forwards a tap to the verification activity's onNextClick, which keeps all handling in the
 * activity itself.
 */
package com.pellevel.youxiclient.module.savemember;

import android.view.View;

class VerifyClickListener implements View.OnClickListener {
    final VerifyLoginPswActivity activity;

    VerifyClickListener(VerifyLoginPswActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onNextClick();
    }
}
