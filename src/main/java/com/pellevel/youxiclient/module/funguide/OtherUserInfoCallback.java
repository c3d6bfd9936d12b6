/*
 * Loads the viewed user's profile into OtherUserNewActivity's userBean and, on code 200, hands off
 * to bindUser to fill the screen. On a transport error, or on any code other than 200 and 401, the
 * follow/edit button stops taking clicks, because the follow logic reads userBean. Those other
 * codes also show the server's error text, while 401 leaves the screen as it is.
 */
package com.pellevel.youxiclient.module.funguide;

import com.pellevel.youxiclient.bean.OtherUserBean;
import com.pellevel.youxiclient.util.GsonUtils;
import com.pellevel.youxiclient.util.LogUtils;
import com.pellevel.youxiclient.util.ProgressDialogUtil;
import com.pellevel.youxiclient.util.okhttp.callback.StringCallback;

import okhttp3.Request;

class OtherUserInfoCallback extends StringCallback {
    final OtherUserNewActivity activity;
    OtherUserInfoCallback(OtherUserNewActivity activity) { this.activity = activity; }
    @Override public void onError(Request request, Exception e) {
        ProgressDialogUtil.dismissProgress();
        activity.likeOrEditButton.setClickable(false);
    }

    @Override public void onResponse(Object response) { handleOtherUser(((String) response)); }

    public void handleOtherUser(String response) {
        ProgressDialogUtil.dismissProgress();
        LogUtils.e("OtherUserNewActivity", response);
        activity.userBean = GsonUtils.fromJson(response, OtherUserBean.class);
        switch (activity.userBean.getStatus().getErrorCode()) {
            default:
                activity.likeOrEditButton.setClickable(false);
                activity.showToastT(activity.userBean.getStatus().getErrorText());
                break;
            case 401:
                break;
            case 200:
                activity.bindUser();
                break;
        }
    }
}
