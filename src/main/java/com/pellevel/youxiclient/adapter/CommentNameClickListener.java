/*
 * Listens for clicks on a comment's user name in CommentAdapter. It keeps the row's comment from
 * bind time and, on click, asks the adapter to open that publisher's profile.
 */
package com.pellevel.youxiclient.adapter;

import android.view.View;

import com.pellevel.youxiclient.bean.ShortCommentBean;

class CommentNameClickListener implements View.OnClickListener {
    final CommentAdapter adapter;
    final ShortCommentBean.BodyBean.ListBean comment;

    CommentNameClickListener(CommentAdapter adapter, ShortCommentBean.BodyBean.ListBean comment) {
        this.adapter = adapter;
        this.comment = comment;
    }

    @Override
    public void onClick(View v) {
        adapter.openUserProfile(this.comment);
    }
}
