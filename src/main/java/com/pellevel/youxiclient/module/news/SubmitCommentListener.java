package com.pellevel.youxiclient.module.news;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import com.pellevel.youxiclient.util.LoginUtils;

/**
 * Sends the typed comment; an empty one is refused and a guest is sent to log in first.
 */
class SubmitCommentListener implements View.OnClickListener {
    final NewsCommentActivity activity;
    final EditText input;
    final AlertDialog dialog;

    SubmitCommentListener(NewsCommentActivity activity, EditText input, AlertDialog dialog) {
        this.activity = activity;
        this.input = input;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (input.getText().toString().trim().isEmpty()) {
            activity.showToast_base("评论内容不能为空");
        } else if (LoginUtils.isLogin(activity, null)) {
            activity.postComment(input, activity.subjectId, dialog);
        }
    }
}
