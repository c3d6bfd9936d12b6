/*
 * Loads the comments of NewsCommentActivity page by page. Both outcomes first hide the loading bar
 * and end the header and footer refresh. On code 200 the reply is parsed twice: as
 * OpearCommentResponse for the status and page length, and as ShortCommentBean for the items added
 * to the shared comments list. The adapter is made on the first successful reply and only notified
 * after that. A short page marks the end of the list.
 */
package com.pellevel.youxiclient.module.news;

import android.view.View;

import com.google.gson.Gson;
import com.pellevel.youxiclient.adapter.CommentAdapter;
import com.pellevel.youxiclient.bean.OpearCommentResponse;
import com.pellevel.youxiclient.bean.ShortCommentBean;
import com.pellevel.youxiclient.util.okhttp.callback.StringCallback;

import okhttp3.Request;

/**
 * Shows one page of a news item's comments: page 0 replaces the list, later pages append.
 */
class CommentListCallback extends StringCallback {
    final NewsCommentActivity activity;
    /**
     * Page this request asked for, fixed when the request is made, so a late reply still knows
     * whether to clear.
     */
    final int pageIndex;

    CommentListCallback(NewsCommentActivity activity, int pageIndex) {
        this.activity = activity;
        this.pageIndex = pageIndex;
    }

    @Override
    public void onError(Request request, Exception e) {
        activity.loadingProgress.setVisibility(View.GONE);
        activity.refreshView.onHeaderRefreshComplete();
        activity.refreshView.onFooterRefreshComplete();
    }

    @Override
    public void onResponse(String response) {
        // Reuses the error handler to stop the spinner and both refresh animations before any
        // outcome.
        onError(null, null);
        Gson gson = new Gson();
        activity.commentResponse = gson.fromJson(response, OpearCommentResponse.class);
        if (activity.commentResponse.status.errorCode != 200) {
            activity.showToast_base(activity.commentResponse.status.errorText);
            return;
        }
        if (pageIndex == 0) {
            activity.comments.clear();
        }
        activity.comments.addAll(gson.fromJson(response, ShortCommentBean.class).getBody().getList());
        if (activity.commentAdapter == null) {
            activity.commentAdapter = new CommentAdapter(activity, activity.comments);
            activity.commentListView.setAdapter(activity.commentAdapter);
        } else {
            activity.commentAdapter.notifyDataSetChanged();
        }
        // Fewer items than PAGE_SIZE means the last page. If PAGE_SIZE were 20, a reply of 7 items
        // sets no-more, while exactly 20 still allows another load.
        if (activity.commentResponse.body.list.size() < activity.PAGE_SIZE) {
            activity.refreshView.setNoMore();
        } else {
            activity.refreshView.setHasMore();
        }
    }
}
