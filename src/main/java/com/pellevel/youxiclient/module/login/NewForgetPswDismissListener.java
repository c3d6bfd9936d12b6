/*
 * Finishes the forgot-password activity whenever the dialog this listener is attached to is
 * dismissed, by any means.
 */
package com.pellevel.youxiclient.module.login;

import android.content.DialogInterface;

class NewForgetPswDismissListener implements DialogInterface.OnDismissListener {
    final NewForgetPswActivity activity;

    NewForgetPswDismissListener(NewForgetPswActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.finish();
    }
}
