/*
 * Click listener for the cancel button of a NewsCommentActivity comment dialog. It only dismisses
 * the dialog, which also fires that dialog's dismiss listener if one is set.
 */
package com.pellevel.youxiclient.module.news;

import android.app.AlertDialog;
import android.view.View;

/**
 * Closes the comment dialog without sending.
 */
class DismissDialogListener implements View.OnClickListener {
    final NewsCommentActivity activity;
    final AlertDialog dialog;

    DismissDialogListener(NewsCommentActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
