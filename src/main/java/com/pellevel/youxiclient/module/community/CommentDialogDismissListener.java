package com.pellevel.youxiclient.module.community;

import android.content.DialogInterface;

import com.pellevel.youxiclient.util.Utils;

/**
 * Once the comment dialog is gone, hides the keyboard and lets the comment button open it again.
 */
class CommentDialogDismissListener implements DialogInterface.OnDismissListener {
    final ActivityDetailsActivity activity;

    CommentDialogDismissListener(ActivityDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        Utils.closeSoftInputFromWindow(activity);
        activity.commentButton.setClickable(true);
    }
}
