/*
 * Listens for clicks on a short comment's avatar. It keeps the comment bound to the row at bind
 * time and asks ShortCommentAdapter to open that publisher's profile.
 */
package com.pellevel.youxiclient.adapter;

import android.view.View;

import com.pellevel.youxiclient.bean.ShortCommentBean;

class ShortCommentAvatarClickListener implements View.OnClickListener {
    final ShortCommentAdapter adapter;
    final ShortCommentBean.BodyBean.ListBean comment;

    ShortCommentAvatarClickListener(ShortCommentAdapter adapter, ShortCommentBean.BodyBean.ListBean comment) {
        this.adapter = adapter;
        this.comment = comment;
    }

    @Override
    public void onClick(View v) {
        adapter.openUserProfile(comment);
    }
}
