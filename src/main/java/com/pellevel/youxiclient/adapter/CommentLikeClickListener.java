/*
 * Decides what a tap on a short comment's like control does. When the user token is null or empty,
 * it opens the login screen with startActivityForResult and request code 8738. Otherwise the
 * bean's current like flag chooses between the adapter's cancelLike and addLike. Their replies
 * arrive in the unlike and like callbacks, which update the flag.
 */
package com.pellevel.youxiclient.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.pellevel.youxiclient.bean.ShortCommentBean;
import com.pellevel.youxiclient.module.login.NewLoginActivity;
import com.pellevel.youxiclient.util.Utils;

class CommentLikeClickListener implements View.OnClickListener {
    final CommentAdapter adapter;
    final ShortCommentBean.BodyBean.ListBean bean;
    final CommentAdapter.ViewHolder holder;

    CommentLikeClickListener(CommentAdapter adapter, ShortCommentBean.BodyBean.ListBean bean, CommentAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.bean = bean;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        if (Utils.isNullOrEmpty(Utils.getUsrToken())) {
            // Not logged in: open the login screen and wait for its result
            Intent intent = new Intent(this.adapter.context, NewLoginActivity.class);
            ((Activity) this.adapter.context).startActivityForResult(intent, 8738);
        } else if (this.bean.isIfLike()) {
            // The bean is already liked, so this tap removes the like. The flag only changes once
            // the server reply reports success.
            this.adapter.cancelLike(this.bean, this.holder);
        } else {
            this.adapter.addLike(this.bean, this.holder);
        }
    }
}
