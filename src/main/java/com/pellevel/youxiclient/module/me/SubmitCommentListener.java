/*
 * Click handler for the comment dialog's send button. Text that is empty after trimming gets a
 * toast and the dialog stays open; otherwise the field and the dialog are passed to the activity's
 * postComment.
 */
package com.pellevel.youxiclient.module.me;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

/** Sends the comment typed in the dialog; an empty one only gets a toast. */
class SubmitCommentListener implements View.OnClickListener {
    final MyActivityDetailsActivity activity;
    final EditText et;
    final AlertDialog dialog;

    SubmitCommentListener(MyActivityDetailsActivity activity, EditText et, AlertDialog dialog) {
        this.activity = activity;
        this.et = et;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Trimming makes a comment of spaces only count as empty.
        if (et.getText().toString().trim().isEmpty()) {
            activity.showToast("评论内容不能为空");
        } else {
            activity.postComment(et, dialog);
        }
    }
}
