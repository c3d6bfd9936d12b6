/*
 * Handles the server reply to a like request sent by ShortCommentAdapter.addLike. The adapter
 * creates one instance per request and hands it the comment and the row ViewHolder that were
 * current at click time. The network layer later calls onMessage with the response text, and on
 * success the bean and the visible row are updated together, so a later rebind shows the same
 * state.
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
 * ShortCommentAdapter点赞请求的回调函数
 */
class AddLikeCallback2 implements NetworkCallback {

    final ShortCommentAdapter adapter;
    private final ShortCommentBean.BodyBean.ListBean comment;
    private final ShortCommentAdapter.ViewHolder holder;

    AddLikeCallback2(ShortCommentAdapter adapter, ShortCommentBean.BodyBean.ListBean comment, ShortCommentAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.comment = comment;
        this.holder = holder;
    }

    @Override
    public void onRequest(int id, Request request) {

    }


    @Override
    public void onMessage(int id, String text) {
        // Only status 200 changes anything. 401 opens the login screen, and any other code shows a
        // failure toast while the bean and icon stay as they were.
        LikeBean result = GsonUtils.fromJson(text, LikeBean.class);
        if (result.getStatus().getErrorCode() == 200) {
            comment.setIfLike(true);
            holder.likeIcon.setImageResource(R.drawable.icon_like_new);
            // The count is bumped locally from the bean rather than re-read from the server, e.g.
            // 7 becomes 8, and the text is then set from the updated bean.
            comment.setLikeNum(comment.getLikeNum() + 1);
            holder.likeCountText.setText(comment.getLikeNum() + "");
        } else if (result.getStatus().getErrorCode() == 401) {
            Intent intent = new Intent(adapter.context, NewLoginActivity.class);
            adapter.context.startActivity(intent);
        } else {
            Show_ToastUtil.show(adapter.context, "点赞失败");
        }
    }
}
