/*
 * Opens the agreement screen by starting AgreementActivity with an explicit intent from the
 * registration activity, which is not finished and so stays underneath.
 */
package com.pellevel.youxiclient.module.login;

import android.content.Intent;
import android.view.View;

import com.pellevel.youxiclient.module.me.AgreementActivity;

class NewRegisterAgreementClickListener implements View.OnClickListener {
    final NewRegisterActivity activity;

    NewRegisterAgreementClickListener(NewRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent(activity, AgreementActivity.class));
    }
}
