/*
 * Decides what tapping a comment row does. A user without a token is sent to login. A comment
 * whose publisher id equals the current user id opens a delete confirmation for its discussId. Any
 * other comment starts a reply using its discussId and author name.
 */
package com.pellevel.youxiclient.module.find;

import android.view.View;
import android.widget.AdapterView;

import com.pellevel.youxiclient.util.Utils;

class DiscussItemClickListener implements AdapterView.OnItemClickListener {
    final ActivityDetailActivity activity;

    DiscussItemClickListener(ActivityDetailActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if(!Utils.isNullOrEmpty(Utils.getUsrToken())) {
            if(this.activity.commentAdapter.getComment(position).getPublishUserId() == Utils.getUsrId()) {
                this.activity.confirmDeleteComment(this.activity.commentAdapter.getComment(position).getDiscussId());
            } else {
                this.activity.replyToComment(this.activity.commentAdapter.getComment(position).getDiscussId(), this.activity.commentAdapter.getComment(position).getPublishUserName());
            }
        } else {
            this.activity.toLogin(273);
        }

    }
}
