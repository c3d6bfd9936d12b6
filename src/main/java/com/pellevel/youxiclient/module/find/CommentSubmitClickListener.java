/*
 * Guards the comment submit button: a user without a token is sent to login first, an empty or
 * blank comment gets a toast, and only otherwise does the activity send the comment.
 */
package com.pellevel.youxiclient.module.find;

import android.view.View;

import com.pellevel.youxiclient.util.Utils;

class CommentSubmitClickListener implements View.OnClickListener {
    final ActivityDetailActivity activity;

    CommentSubmitClickListener(ActivityDetailActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        if(Utils.getUsrToken() != null && !Utils.getUsrToken().equals("")) {
            // Input is trimmed first, so a comment of only spaces counts as empty.
            if(this.activity.commentInput.getText().toString().trim() != null && !this.activity.commentInput.getText().toString().trim().equals("")) {
                this.activity.sendComment();
            } else {
                this.activity.showToastT("\u8bf7\u8f93\u5165\u8bc4\u8bba\u5185\u5bb9");
            }
        } else {
            // A null or empty token means no login; login is requested before any content check.
            this.activity.toLogin(273);
        }

    }
}
