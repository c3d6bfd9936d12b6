/*
 * Click handler for a comment's author name that passes the comment bound at bind time to the
 * adapter's profile navigation, matching the avatar click.
 */
package com.pellevel.youxiclient.adapter;

import android.view.View;

import com.pellevel.youxiclient.bean.ShortCommentBean;

class NameClickListener implements View.OnClickListener {
    final NewsCommentAdapter adapter;

    final ShortCommentBean.BodyBean.ListBean comment;

    NameClickListener(NewsCommentAdapter adapter, ShortCommentBean.BodyBean.ListBean comment) {
        this.adapter = adapter;
        this.comment = comment;
    }
    @Override
    public void onClick(View view) {
        adapter.openUserProfile(comment);
    }
}
