/*
 * Loads the comments of OpearCommentActivity page by page. Both outcomes first hide the progress
 * bar and end the header and footer refresh. On code 200 the reply is parsed twice: as
 * OpearCommentResponse for the status and page length, and as ShortCommentBean for the items added
 * to the shared comments list. The adapter is made on the first successful reply and only notified
 * after that.
 */
package com.pellevel.youxiclient.module.opear;

import android.view.View;

import com.google.gson.Gson;
import com.pellevel.youxiclient.adapter.CommentAdapter;
import com.pellevel.youxiclient.bean.OpearCommentResponse;
import com.pellevel.youxiclient.bean.ShortCommentBean;
import com.pellevel.youxiclient.util.okhttp.callback.StringCallback;

import okhttp3.Request;

/**
 * Shows one page of an opera's comments: page 0 replaces the list, later pages append.
 */
class CommentListCallback extends StringCallback {
    final OpearCommentActivity activity;
    /**
     * Page this request asked for, fixed when the request is made, so a late reply still knows
     * whether to clear.
     */
    final int pageIndex;

    CommentListCallback(OpearCommentActivity activity, int pageIndex) {
        this.activity = activity;
        this.pageIndex = pageIndex;
    }

    @Override
    public void onError(Request request, Exception e) {
        activity.progressBar.setVisibility(View.GONE);
        activity.refreshView.onHeaderRefreshComplete();
        activity.refreshView.onFooterRefreshComplete();
    }

    @Override
    public void onResponse(String response) {
        // Reuses the error handler to stop the progress bar and both refresh animations before any
        // outcome.
        onError(null, null);
        Gson gson = new Gson();
        activity.response = gson.fromJson(response, OpearCommentResponse.class);
        if (activity.response.status.errorCode != 200) {
            activity.showToast_base(activity.response.status.errorText);
            return;
        }
        if (pageIndex == 0) {
            activity.comments.clear();
        }
        activity.comments.addAll(gson.fromJson(response, ShortCommentBean.class).getBody().getList());
        if (activity.adapter == null) {
            activity.adapter = new CommentAdapter(activity, activity.comments);
            activity.listView.setAdapter(activity.adapter);
        } else {
            activity.adapter.notifyDataSetChanged();
        }
        // Fewer items than pageSize means the last page. If pageSize were 10, a reply of 3 items
        // sets no-more, while exactly 10 still allows another load.
        if (activity.response.body.list.size() < activity.pageSize) {
            activity.refreshView.setNoMore();
        } else {
            activity.refreshView.setHasMore();
        }
    }
}
