/*
 * Toggles a comment's like from its heart icon. For a logged-in user, a tap cancels an existing
 * like or adds a new one through the adapter, depending on the bean's current liked flag. Without
 * a stored token it opens the login screen for a result instead.
 */
package com.pellevel.youxiclient.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.pellevel.youxiclient.bean.ShortCommentBean;
import com.pellevel.youxiclient.module.login.NewLoginActivity;
import com.pellevel.youxiclient.util.Utils;

class LikeClickListener2 implements View.OnClickListener {
    final NewsCommentAdapter adapter;

    final ShortCommentBean.BodyBean.ListBean comment;

    final NewsCommentAdapter.CommentHolder holder;

    LikeClickListener2(NewsCommentAdapter adapter, ShortCommentBean.BodyBean.ListBean comment, NewsCommentAdapter.CommentHolder holder) {
        this.adapter = adapter;
        this.comment = comment;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
            // A null or empty user token counts as logged out.
            if (!Utils.isNullOrEmpty(Utils.getUsrToken())) {
                if (comment.isIfLike()) {
                    adapter.cancelLike(comment,holder);
                } else {
                    adapter.addLike(comment,holder);
                }
            } else {
                ((Activity) adapter.context).startActivityForResult(new Intent(adapter.context, NewLoginActivity.class),8738);

            }
    }
}
