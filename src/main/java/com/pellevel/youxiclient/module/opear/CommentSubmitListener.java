package com.pellevel.youxiclient.module.opear;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import com.pellevel.youxiclient.util.LoginUtils;

/**
 * Sends the typed comment; an empty one is refused and a guest is sent to log in first.
 */
class CommentSubmitListener implements View.OnClickListener {
    final OpearCommentActivity activity;
    final EditText input;
    final AlertDialog dialog;

    CommentSubmitListener(OpearCommentActivity activity, EditText input, AlertDialog dialog) {
        this.activity = activity;
        this.input = input;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (input.getText().toString().trim().isEmpty()) {
            activity.showToast_base("评论内容不能为空");
        } else if (LoginUtils.isLogin(activity, null)) {
            activity.addComment(input, activity.operaId, dialog);
        }
    }
}
