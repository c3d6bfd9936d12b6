/*
 * Click handler that dismisses only the alert dialog it was built with, not any dialog the
 * activity holds in a field.
 */
package com.pellevel.youxiclient.module.me;

import android.app.AlertDialog;
import android.view.View;

/** The comment dialog's cancel button. */
class DismissDialogListener implements View.OnClickListener {
    final MyActivityDetailsActivity activity;
    final AlertDialog dialog;

    DismissDialogListener(MyActivityDetailsActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
