/*
 * Toggles the like on one short comment. Attached to the like icon at bind time, it reads the
 * bean's ifLike flag on each click and asks the adapter to cancel or add the like. The callbacks
 * flip that flag only after the server confirms, so each click follows the last confirmed state.
 */
package com.pellevel.youxiclient.adapter;

import android.view.View;

import com.pellevel.youxiclient.bean.ShortCommentBean;

class ShortCommentLikeClickListener implements View.OnClickListener {
    final ShortCommentAdapter adapter;
    final ShortCommentBean.BodyBean.ListBean comment;
    final ShortCommentAdapter.ViewHolder holder;

    ShortCommentLikeClickListener(ShortCommentAdapter adapter, ShortCommentBean.BodyBean.ListBean comment, ShortCommentAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.comment = comment;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (comment.isIfLike()) {
            adapter.cancelLike(comment, holder);
        } else {
            adapter.addLike(comment, holder);
        }
    }
}
