/*
 * Handles one comment page for the details screen: the refresh state ends on any outcome, and on
 * 200 the page is handed to a CommentAdapter2 that is created on first use.
 */
package com.pellevel.youxiclient.module.me;

import com.google.gson.Gson;
import com.pellevel.youxiclient.adapter.CommentAdapter2;
import com.pellevel.youxiclient.bean.ShortCommentBean;
import com.pellevel.youxiclient.util.LogUtils;
import com.pellevel.youxiclient.util.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Request;

/**
 * One page of the activity's comments: page 0 replaces the list, later pages are appended, and an
 * empty page ends the footer loading.
 */
class CommentListCallback extends StringCallback {
    final MyActivityDetailsActivity activity;
    final int refreshMode;

    CommentListCallback(MyActivityDetailsActivity activity, int refreshMode) {
        this.activity = activity;
        this.refreshMode = refreshMode;
    }

    @Override
    public void onResponse(Object response) {
        handleResponse((String) response);
    }

    @Override
    public void onError(Request request, Exception e) {
        activity.finishRefresh();
    }

    public void handleResponse(String response) {
        LogUtils.e("MyActivityDetailsActivity", response);
        // finishRefresh runs before the code check, so a failure reply still stops the spinner.
        activity.finishRefresh();
        ShortCommentBean bean = new Gson().fromJson(response, ShortCommentBean.class);
        if (bean.getStatus().getErrorCode() != 200) {
            return;
        }
        List<ShortCommentBean.BodyBean.ListBean> page = bean.getBody().getList();
        // An empty page 0 does not call setNoMore; only an empty later page does.
        if (refreshMode != 0 && page.isEmpty()) {
            activity.setNoMore();
        }
        // The adapter is created on the first successful reply and set on the list view once;
        // later replies reuse it.
        if (activity.commentAdapter == null) {
            activity.commentAdapter = new CommentAdapter2(activity);
            activity.commentListView.setAdapter(activity.commentAdapter);
        }
        // The second argument is true only for refresh mode 0.
        activity.commentAdapter.addComments(page, refreshMode == 0);
    }
}
