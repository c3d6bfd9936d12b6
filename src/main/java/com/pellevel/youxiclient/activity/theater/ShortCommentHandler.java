/*
 * Handler whose every message, whatever its code, scrolls the activity to its target comment
 * within the latest loaded page.
 */
package com.pellevel.youxiclient.activity.theater;

import android.os.Handler;
import android.os.Message;

class ShortCommentHandler extends Handler {
    final ShortCommentActivity activity;
    ShortCommentHandler(ShortCommentActivity activity){
        this.activity=activity;
    }

    @Override
    public void handleMessage(Message msg) {
        activity.scrollToComment(activity.commentData.getBody().getList());
    }
}
