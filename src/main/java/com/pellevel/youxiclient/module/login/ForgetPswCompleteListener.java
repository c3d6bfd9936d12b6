/*
 * Forwards a click on its view to the reset-password screen's submitReset, which validates the
 * inputs and then sends the reset request.
 */
package com.pellevel.youxiclient.module.login;

import android.view.View;

class ForgetPswCompleteListener implements View.OnClickListener {
    final NewForgetPswActivity activity;
    
    ForgetPswCompleteListener(NewForgetPswActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        activity.submitReset();
    }
}
