/*
 * Handles the server's reply to a like request for one comment. On success it marks the comment
 * liked, raises its count and updates the same row's icon and count text. On status 401 it opens
 * the login screen, and on any other status it shows a failure toast. It keeps the adapter for its
 * context, plus the comment bean and row holder captured when the request was sent.
 */
package com.pellevel.youxiclient.adapter;

import android.content.Intent;
import android.util.Log;

import com.pellevel.youxiclient.R;
import com.pellevel.youxiclient.bean.LikeBean;
import com.pellevel.youxiclient.bean.ShortCommentBean;
import com.pellevel.youxiclient.module.login.NewLoginActivity;
import com.pellevel.youxiclient.util.GsonUtils;
import com.pellevel.youxiclient.util.Show_ToastUtil;
import com.pellevel.youxiclient.util.okhttp.callback.StringCallback;

import okhttp3.Request;

class AddLikeCallback extends StringCallback {
    final NewsCommentAdapter adapter;

    final ShortCommentBean.BodyBean.ListBean comment;

    /**
     * Row views are written to directly on success, so the change shows without refreshing the
     * list.
     */
    final NewsCommentAdapter.CommentHolder holder;

    AddLikeCallback(NewsCommentAdapter adapter, ShortCommentBean.BodyBean.ListBean bean,NewsCommentAdapter.CommentHolder holder) {
        this.adapter = adapter;
        this.comment = bean;
        this.holder=holder;
    }

    @Override
    public void onResponse(String response) {
        handleLikeResponse(response);
    }
    @Override
    public void onError(Request request, Exception e) {

    }
    public void handleLikeResponse(String response) {
        Log.d("NewsCommentAapter", response);
        LikeBean likeBean = GsonUtils.fromJson(response, LikeBean.class);

        // The branch is chosen by the errorCode inside the JSON body's status object, not by the
        // HTTP status code.
        if (likeBean.getStatus().getErrorCode() == 200) {

            // The bean is updated as well as the view, so a later getView rebind shows the same
            // liked state and count; for example, a count of 4 becomes 5.
            comment.setIfLike(true);
            holder.likeImg.setImageResource(R.drawable.icon_like_new);
            comment.setLikeNum(comment.getLikeNum()+1);
            holder.likeNumText.setText(""+comment.getLikeNum());

        } else if (likeBean.getStatus().getErrorCode() == 401) {
            // Code 401 means not logged in here: the login screen is started from the adapter's
            // context without waiting for a result.
            Intent intent = new Intent(adapter.context,NewLoginActivity.class);
            adapter.context.startActivity(intent);
        } else {
            Show_ToastUtil.show(adapter.context, "点赞失败");
        }
    }
}
