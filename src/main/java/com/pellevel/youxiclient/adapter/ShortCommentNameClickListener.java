/*
 * Listens for clicks on a short comment's user name. It keeps the row's comment from bind time and
 * asks ShortCommentAdapter to open that publisher's profile.
 */
package com.pellevel.youxiclient.adapter;

import android.view.View;

import com.pellevel.youxiclient.bean.ShortCommentBean;

class ShortCommentNameClickListener implements View.OnClickListener {
    final ShortCommentAdapter adapter;
    final ShortCommentBean.BodyBean.ListBean comment;

    ShortCommentNameClickListener(ShortCommentAdapter adapter, ShortCommentBean.BodyBean.ListBean comment) {
        this.adapter = adapter;
        this.comment = comment;
    }

    @Override
    public void onClick(View v) {
        adapter.openUserProfile(comment);
    }
}
