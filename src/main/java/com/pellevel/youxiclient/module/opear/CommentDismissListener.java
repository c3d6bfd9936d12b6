/*
 * Closes the soft keyboard whenever an OpearCommentActivity comment dialog is dismissed, whether
 * by sending, cancelling or any other way.
 */
package com.pellevel.youxiclient.module.opear;

import android.content.DialogInterface;

import com.pellevel.youxiclient.util.Utils;

/**
 * Hides the keyboard once the comment dialog is gone.
 */
class CommentDismissListener implements DialogInterface.OnDismissListener {
    final OpearCommentActivity activity;

    CommentDismissListener(OpearCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        Utils.closeSoftInputFromWindow(activity);
    }
}
