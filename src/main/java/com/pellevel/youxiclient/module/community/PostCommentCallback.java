package com.pellevel.youxiclient.module.community;

import android.app.AlertDialog;

import com.google.gson.Gson;
import com.pellevel.youxiclient.bean.BaseResponse;
import com.pellevel.youxiclient.util.okhttp.callback.StringCallback;

import okhttp3.Request;

/**
 * On a posted comment closes the dialog, counts it on the activity (here and in the list it came
 * from) and reloads the first page of comments; otherwise says why.
 */
class PostCommentCallback extends StringCallback {
    final ActivityDetailsActivity activity;
    final AlertDialog dialog;

    PostCommentCallback(ActivityDetailsActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onError(Request request, Exception e) {
        activity.showToast_base("网络错误，请稍后重试");
    }

    @Override
    public void onResponse(String response) {
        BaseResponse result = new Gson().fromJson(response, BaseResponse.class);
        int code = result.getStatus().getErrorCode();
        if (code == 200) {
            dialog.dismiss();
            activity.activityBean.setActivityCommentNum(activity.activityBean.getActivityCommentNum() + 1);
            activity.commentCountText.setText(activity.activityBean.getActivityCommentNum() + "");
            activity.notifyActivityChanged();
            activity.pageIndex = 0;
            activity.loadComments(0);
        } else {
            activity.showToast_base(result.getStatus().getErrorText());
            activity.loginOverDueOrOtherDevLogin(code, 1000);
        }
    }
}
