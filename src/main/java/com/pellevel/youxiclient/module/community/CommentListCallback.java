/*
 * Handles one page of an activity's comments on the details screen. Refresh ends on either
 * outcome, and an errorCode other than 200 shows the error text. Otherwise the adapter is created
 * and attached on the first good page, and then the comments are added.
 */
package com.pellevel.youxiclient.module.community;

import com.google.gson.Gson;
import com.pellevel.youxiclient.adapter.CommentAdapter2;
import com.pellevel.youxiclient.bean.ShortCommentBean;
import com.pellevel.youxiclient.util.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Request;

/**
 * Shows one page of the activity's comments: page 0 replaces the list, later pages append; a page
 * shorter than 10 ends paging.
 */
class CommentListCallback extends StringCallback {
    final ActivityDetailsActivity activity;
    final int index;

    CommentListCallback(ActivityDetailsActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onError(Request request, Exception e) {
        activity.finishRefresh();
    }

    @Override
    public void onResponse(String response) {
        activity.finishRefresh();
        ShortCommentBean page = new Gson().fromJson(response, ShortCommentBean.class);
        if (page.getStatus().getErrorCode() != 200) {
            activity.showToast_base(page.getStatus().getErrorText());
            return;
        }
        List<ShortCommentBean.BodyBean.ListBean> comments = page.getBody().getList();
        // The adapter is created lazily, so the list has no adapter until a good page arrives.
        if (activity.commentAdapter == null) {
            activity.commentAdapter = new CommentAdapter2(activity);
            activity.listView.setAdapter(activity.commentAdapter);
        }
        activity.commentAdapter.addComments(comments, index == 0);
        // Unlike the activity list, a full page here does not turn paging back on.
        if (comments.size() < 10) {
            activity.markNoMore();
        }
    }
}
