/*
 * Closes the soft keyboard whenever a NewsCommentActivity comment dialog is dismissed, whether by
 * sending, cancelling or any other way.
 */
package com.pellevel.youxiclient.module.news;

import android.content.DialogInterface;

import com.pellevel.youxiclient.util.Utils;

/**
 * Hides the keyboard once the comment dialog is gone.
 */
class CommentDialogDismissListener implements DialogInterface.OnDismissListener {
    final NewsCommentActivity activity;

    CommentDialogDismissListener(NewsCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        Utils.closeSoftInputFromWindow(activity);
    }
}
