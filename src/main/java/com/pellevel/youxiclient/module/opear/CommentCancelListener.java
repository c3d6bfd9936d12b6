/*
 * Click listener for the cancel button of an OpearCommentActivity comment dialog. It only
 * dismisses the dialog, which also fires that dialog's dismiss listener if one is set.
 */
package com.pellevel.youxiclient.module.opear;

import android.app.AlertDialog;
import android.view.View;

/**
 * Closes the comment dialog without sending.
 */
class CommentCancelListener implements View.OnClickListener {
    final OpearCommentActivity activity;
    final AlertDialog dialog;

    CommentCancelListener(OpearCommentActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
