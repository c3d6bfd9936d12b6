/*
 * Handles the server's reply to a like request on a short comment. It parses the JSON into a
 * LikeBean and branches on the status error code. On 200 it marks the bean as liked, switches the
 * praise icon and raises the count by one. On 401 it opens the login screen, and on any other code
 * it shows a failure toast.
 */
package com.pellevel.youxiclient.adapter;

import android.content.Intent;

import com.pellevel.youxiclient.R;
import com.pellevel.youxiclient.callback.NetworkCallback;
import com.pellevel.youxiclient.bean.LikeBean;
import com.pellevel.youxiclient.bean.ShortCommentBean;
import com.pellevel.youxiclient.module.login.NewLoginActivity;
import com.pellevel.youxiclient.util.GsonUtils;
import com.pellevel.youxiclient.util.Show_ToastUtil;

import okhttp3.Request;

/**
 * Keeps the adapter (used only for its context), the comment bean and the row holder that were
 * bound when the request was made, so the reply updates that same row.
 */
class CommentLikeCallback implements NetworkCallback {
    final CommentAdapter adapter;
    final ShortCommentBean.BodyBean.ListBean bean;
    final CommentAdapter.ViewHolder holder;

    CommentLikeCallback(CommentAdapter adapter, ShortCommentBean.BodyBean.ListBean bean, CommentAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.bean = bean;
        this.holder = holder;
    }

    @Override
    public void onRequest(int requestCode, Request request) {
    }

    @Override
    public void onMessage(int requestCode, String result) {
        LikeBean likeBean = GsonUtils.fromJson(result, LikeBean.class);
        if (likeBean.getStatus().getErrorCode() == 200) {
            this.bean.setIfLike(true);
            this.holder.praiseIcon.setImageResource(R.drawable.icon_praise_opera_detail);
            // The new count comes from the bean rather than the TextView. For example, 5 becomes 6
            // and the label then reads 6人.
            this.bean.setLikeNum(this.bean.getLikeNum() + 1);
            this.holder.likeCountText.setText(this.bean.getLikeNum() + "人");
        } else if (likeBean.getStatus().getErrorCode() == 401) {
            this.adapter.context.startActivity(new Intent(this.adapter.context, NewLoginActivity.class));
        } else {
            Show_ToastUtil.show(this.adapter.context, "点赞失败");
        }
    }
}
