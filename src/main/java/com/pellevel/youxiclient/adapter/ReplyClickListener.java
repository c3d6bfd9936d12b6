/*
 * Reply-link handler that posts an OnNewsDiscussEvent on the shared bus, carrying the comment's
 * discussId as text and the author's name; the listener itself changes no view.
 */
package com.pellevel.youxiclient.adapter;

import android.view.View;

import com.pellevel.youxiclient.bean.ShortCommentBean;
import com.pellevel.youxiclient.event.OnNewsDiscussEvent;
import com.pellevel.youxiclient.util.BusProvider;

class ReplyClickListener implements View.OnClickListener {
    final NewsCommentAdapter adapter;

    final ShortCommentBean.BodyBean.ListBean comment;

    ReplyClickListener(NewsCommentAdapter adapter, ShortCommentBean.BodyBean.ListBean comment) {
        this.adapter = adapter;
        this.comment = comment;
    }
    @Override
    public void onClick(View view) {
        BusProvider.getInstance().post(new OnNewsDiscussEvent(comment.getDiscussId()+"",comment.getPublishUserName()));

    }
}
