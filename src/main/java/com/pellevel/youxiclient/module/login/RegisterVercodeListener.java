/*
 * Sends a click on its view to the register screen's requestVercode, which validates the phone and
 * starts the code countdown.
 */
package com.pellevel.youxiclient.module.login;

import android.view.View;

class RegisterVercodeListener implements View.OnClickListener {
    final NewRegisterActivity activity;
    
    RegisterVercodeListener(NewRegisterActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View view) {
        activity.requestVercode();
    }
}
