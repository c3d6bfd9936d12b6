/*
 * HTTP string callback for posting a comment; the reply is parsed as a base response and its
 * status code decides the path. On 200 the dialog closes, the activity's comment counter goes up
 * by one and is shown, and the comment list reloads from page 0. On 401 or 1213145 the dialog
 * closes and the activity's login-expired handler runs with 1638. Other codes toast the error text
 * and leave the dialog open for another try.
 */
package com.pellevel.youxiclient.module.me;

import android.app.AlertDialog;

import com.google.gson.Gson;
import com.pellevel.youxiclient.bean.BaseResponse;
import com.pellevel.youxiclient.util.LogUtils;
import com.pellevel.youxiclient.util.okhttp.callback.StringCallback;

/**
 * A posted comment closes the dialog, adds one to the comment count and reloads the first page.
 */
class PostCommentCallback extends StringCallback {
    final MyActivityDetailsActivity activity;
    final AlertDialog dialog;

    PostCommentCallback(MyActivityDetailsActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onResponse(Object response) {
        handleResponse((String) response);
    }

    public void handleResponse(String response) {
        LogUtils.e("MyActivityDetailsActivity", response);
        BaseResponse res = new Gson().fromJson(response, BaseResponse.class);
        switch (res.getStatus().getErrorCode()) {
            case 200:
                dialog.dismiss();
                activity.showToast("评论成功");
                activity.activity.activityCommentNum++;
                activity.commentCountView.setText("" + activity.activity.activityCommentNum);
                // pageIndex is reset before loadComments(0) so that later paging carries on from
                // the first page.
                activity.pageIndex = 0;
                activity.loadComments(0);
                activity.notifyListChanged();
                break;
            case 401:
            case 1213145:
                dialog.dismiss();
                activity.loginOverDueOrOtherDevLogin(res.getStatus().getErrorCode(), 1638);
                break;
            default:
                activity.showToast(res.getStatus().getErrorText());
                break;
        }
    }
}
