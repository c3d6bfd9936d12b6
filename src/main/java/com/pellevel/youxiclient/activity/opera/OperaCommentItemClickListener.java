/*
 * Routes a tap on a comment row. A logged-in user gets a delete dialog for their own comment or a
 * reply box for anyone else's. A user without a token is sent to login with request code 4370.
 */
package com.pellevel.youxiclient.activity.opera;

import android.view.View;
import android.widget.AdapterView;

import com.pellevel.youxiclient.util.Utils;

class OperaCommentItemClickListener implements AdapterView.OnItemClickListener {
    final OperaDetailNativeActivity activity;
    OperaCommentItemClickListener(OperaDetailNativeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (!Utils.isNullOrEmpty(Utils.getUsrToken())) {
            // Ownership is decided by the comment's publisher id matching the stored user id.
            if (activity.commentAdapter.getComment(position).getPublishUserId() == Utils.getUsrId()) {
                // Own comment: offer deletion
                activity.showDeleteDialog(activity.commentAdapter.getComment(position).getDiscussId());
            } else {
                activity.showReplyInput(activity.commentAdapter.getComment(position).getDiscussId(), activity.commentAdapter.getComment(position).getPublishUserName());
            }
        } else {
            activity.toLogin(4370);
        }
    }
}
