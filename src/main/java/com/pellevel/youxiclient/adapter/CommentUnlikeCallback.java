/*
 * Handles the server's reply to an unlike request on a short comment. It parses the JSON into a
 * LikeBean and branches on the status error code. On 200 it clears the bean's like flag, shows the
 * unpraised icon and lowers the count by one. On 401 it opens the login screen, and any other code
 * shows a failure toast.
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
 * Keeps the adapter for its context, the comment bean and the row holder captured when the unlike
 * request was sent.
 */
class CommentUnlikeCallback implements NetworkCallback {
    final CommentAdapter adapter;
    final ShortCommentBean.BodyBean.ListBean bean;
    final CommentAdapter.ViewHolder holder;

    CommentUnlikeCallback(CommentAdapter adapter, ShortCommentBean.BodyBean.ListBean bean, CommentAdapter.ViewHolder holder) {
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
            this.bean.setIfLike(false);
            this.holder.praiseIcon.setImageResource(R.drawable.icon_unpraise_opera_detail);
            // The count is read back from the bean after the decrement. For example, 6 becomes 5
            // and the label then reads 5人.
            this.bean.setLikeNum(this.bean.getLikeNum() - 1);
            this.holder.likeCountText.setText(this.bean.getLikeNum() + "人");
        } else if (likeBean.getStatus().getErrorCode() == 401) {
            this.adapter.context.startActivity(new Intent(this.adapter.context, NewLoginActivity.class));
        } else {
            Show_ToastUtil.show(this.adapter.context, "取消点赞失败");
        }
    }
}
