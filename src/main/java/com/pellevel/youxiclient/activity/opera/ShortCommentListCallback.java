/*
 * Handles the short comment list reply for OperaDetailNativeActivity. The progress dialog is
 * dismissed and the pull refresh completed first, on success and on error alike, so neither is
 * left running. The parsed ShortCommentBean is stored on the activity. Error code 200 shows or
 * hides the comment section depending on whether the list has entries, and other codes show the
 * server's error text.
 */
package com.pellevel.youxiclient.activity.opera;

import android.view.View;

import com.google.gson.Gson;
import com.pellevel.youxiclient.bean.ShortCommentBean;
import com.pellevel.youxiclient.util.LogUtils;
import com.pellevel.youxiclient.util.ProgressDialogUtil;
import com.pellevel.youxiclient.util.okhttp.callback.StringCallback;

import okhttp3.Request;

class ShortCommentListCallback extends StringCallback {
    final OperaDetailNativeActivity activity;
    ShortCommentListCallback(OperaDetailNativeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        handleShortCommentResponse((String) response);
    }

    @Override
    public void onError(Request request, Exception e) {
        ProgressDialogUtil.dismissProgress();
        activity.completeRefresh();
    }

    public void handleShortCommentResponse(String response) {
        ProgressDialogUtil.dismissProgress();
        activity.completeRefresh();
        LogUtils.e("OperaDetailNativeActivity", response);
        Gson gson = new Gson();
        activity.commentBean = gson.fromJson(response, ShortCommentBean.class);
        switch (activity.commentBean.getStatus().getErrorCode()) {
            case 200:
                // An empty result hides the whole section and returns before onCommentsLoaded, so
                // that hook runs only for a non-empty list.
                if (activity.commentBean.getBody().getList() == null || activity.commentBean.getBody().getList().size() == 0) {
                    activity.commentListLayout.setVisibility(View.GONE);
                    return;
                }
                activity.commentListLayout.setVisibility(View.VISIBLE);
                activity.onCommentsLoaded();
                break;
            default:
                activity.showToastT(activity.commentBean.getStatus().getErrorText());
                break;
        }
    }
}
