/*
 * Starts a reply to a short comment by posting an OnReviewEvent on the shared bus. The event
 * carries the comment's discussId as text and the publisher's name. Whatever subscribes to that
 * event carries out the reply; the click itself sends no request.
 */
package com.pellevel.youxiclient.adapter;

import android.view.View;

import com.pellevel.youxiclient.bean.ShortCommentBean;
import com.pellevel.youxiclient.event.OnReviewEvent;
import com.pellevel.youxiclient.util.BusProvider;

class ShortCommentReplyClickListener implements View.OnClickListener {
    final ShortCommentAdapter adapter;
    final ShortCommentBean.BodyBean.ListBean comment;

    ShortCommentReplyClickListener(ShortCommentAdapter adapter, ShortCommentBean.BodyBean.ListBean comment) {
        this.adapter = adapter;
        this.comment = comment;
    }

    @Override
    public void onClick(View v) {
        BusProvider.getInstance().post(new OnReviewEvent(comment.getDiscussId() + "",
                comment.getPublishUserName()));
    }
}
