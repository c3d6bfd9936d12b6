/*
 * Click handler for a comment's avatar that passes the comment bound at bind time to the adapter's
 * profile navigation, the same path the name click uses.
 */
package com.pellevel.youxiclient.adapter;

import android.view.View;

import com.pellevel.youxiclient.bean.ShortCommentBean;

class AvatarClickListener implements View.OnClickListener {
    final NewsCommentAdapter adapter;

    final ShortCommentBean.BodyBean.ListBean comment;

    AvatarClickListener(NewsCommentAdapter adapter, ShortCommentBean.BodyBean.ListBean comment) {
        this.adapter = adapter;
        this.comment = comment;
    }
    @Override
    public void onClick(View view) {
        adapter.openUserProfile(comment);
    }
}
