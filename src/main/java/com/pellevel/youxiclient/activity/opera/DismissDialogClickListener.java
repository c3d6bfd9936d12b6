/*
 * Dismisses the dialog held in OperaDetailNativeActivity's dialog field when clicked, so that
 * field must be set before any click arrives.
 */
package com.pellevel.youxiclient.activity.opera;

import android.view.View;

class DismissDialogClickListener implements View.OnClickListener {
    final OperaDetailNativeActivity activity;
    DismissDialogClickListener(OperaDetailNativeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.dialog.dismiss();
    }
}
