/*
 * Receives the comment-list response for the detail activity and merges it into the activity's
 * shared commentList. Page 0 replaces the list and later pages append to it. Both the error path
 * and the response path stop the activity's refresh indicator first.
 */
package com.pellevel.youxiclient.module.operanews;

import com.pellevel.youxiclient.adapter.NewsCommentAdapter;
import com.pellevel.youxiclient.bean.ShortCommentBean;
import com.pellevel.youxiclient.util.GsonUtils;
import com.pellevel.youxiclient.util.LogUtils;
import com.pellevel.youxiclient.util.okhttp.callback.StringCallback;

import okhttp3.Request;

class CommentListCallback extends StringCallback {

    final OperaNewsDetailActivity activity;

    CommentListCallback(OperaNewsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Request request, Exception e) {
        activity.finishRefresh();
    }

    @Override
    public void onResponse(String response) {
        handleCommentList(response);
    }

    public void handleCommentList(String response) {
        LogUtils.e("OperaNewsDetailActivity", response);
        // Runs before parsing, so the refresh indicator stops even when the status is not 200.
        activity.finishRefresh();
        LogUtils.e("OperaNewsDetailActivity", response);
        activity.commentBean = GsonUtils.fromJson(response, ShortCommentBean.class);
        if (activity.commentBean.getStatus().getErrorCode() == 200) {
            // pageIndex is read from the activity when the reply arrives. With pageIndex 0, ten
            // old comments are dropped and replaced by the response's list; with pageIndex 2, the
            // response is added after them.
            if (activity.pageIndex == 0) {
                activity.commentList.clear();
                activity.commentList.addAll(activity.commentBean.getBody().getList());
            } else {
                activity.commentList.addAll(activity.commentBean.getBody().getList());
            }
            if (activity.commentAdapter == null) {
                activity.commentAdapter = new NewsCommentAdapter(activity, activity.commentList, 1);
            }
            activity.commentAdapter.notifyDataSetChanged();
        }
    }
}
