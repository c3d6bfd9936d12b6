/*
 * Dismisses the comment dialog it was given, which also runs that dialog's dismiss listener if one
 * is set.
 */
package com.pellevel.youxiclient.module.community;

import android.app.AlertDialog;
import android.view.View;

/**
 * Closes the comment dialog without sending.
 */
class CloseDialogClickListener implements View.OnClickListener {
    final ActivityDetailsActivity activity;
    final AlertDialog dialog;

    CloseDialogClickListener(ActivityDetailsActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
