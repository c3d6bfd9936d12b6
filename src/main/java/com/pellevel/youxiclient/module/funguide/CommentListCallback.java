/*
 * Fills MeActivity's review list from the reply, sharing the activity's pageIndex, comments and
 * adapter.
 */
package com.pellevel.youxiclient.module.funguide;

import com.google.gson.Gson;
import com.pellevel.youxiclient.R;
import com.pellevel.youxiclient.entity.EvaluateBean;
import com.pellevel.youxiclient.util.LogUtils;
import com.pellevel.youxiclient.util.ProgressDialogUtil;
import com.pellevel.youxiclient.util.okhttp.callback.StringCallback;

import okhttp3.Request;

/**
 * One page of the user's own reviews: page 0 replaces the list, later pages append. Another code
 * shows the server's text and leaves the list as it was.
 */
class CommentListCallback extends StringCallback {
    final MeActivity activity;

    CommentListCallback(MeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        // The progress dialog is closed first, in both onResponse and onError, before anything
        // else runs.
        ProgressDialogUtil.dismissProgress();
        LogUtils.e("MeActivity", (String) response);
        EvaluateBean bean = new Gson().fromJson((String) response, EvaluateBean.class);
        if (bean.getStatus().getErrorCode() == 200) {
            // pageIndex is read from the activity when the reply arrives. A value of 0 clears the
            // old rows; any other value appends.
            if (activity.pageIndex == 0) {
                activity.comments.clear();
            }
            activity.comments.addAll(bean.getBody().getList());
            activity.adapter.notifyDataSetChanged();
        } else {
            activity.showToastT(bean.getStatus().getErrorText());
        }
    }

    @Override
    public void onError(Request request, Exception e) {
        ProgressDialogUtil.dismissProgress();
        // On failure the generic has_false text is shown and the list is left as it was.
        activity.showToastT(activity.getString(R.string.has_false));
    }
}
