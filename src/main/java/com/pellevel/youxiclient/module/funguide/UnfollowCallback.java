/*
 * Processes the reply to an unfollow request on OtherUserNewActivity, parsed as LikeBean. Code 200
 * sets the shown user's relationCount to 0 and deselects the follow button, so the next tap starts
 * a follow again. A 401 sends the user to login, and any other code shows a failure toast and
 * leaves the state unchanged. The progress dialog is dismissed on every path.
 */
package com.pellevel.youxiclient.module.funguide;

import com.pellevel.youxiclient.bean.LikeBean;
import com.pellevel.youxiclient.util.GsonUtils;
import com.pellevel.youxiclient.util.LogUtils;
import com.pellevel.youxiclient.util.ProgressDialogUtil;
import com.pellevel.youxiclient.util.okhttp.callback.StringCallback;

import okhttp3.Request;

class UnfollowCallback extends StringCallback {
    final OtherUserNewActivity activity;
    UnfollowCallback(OtherUserNewActivity activity) { this.activity = activity; }
    @Override public void onError(Request request, Exception e) {
        ProgressDialogUtil.dismissProgress();
    }

    @Override public void onResponse(Object response) { handleUnfollow(((String) response)); }

    public void handleUnfollow(String response) {
        ProgressDialogUtil.dismissProgress();
        LogUtils.e("OtherUserNewActivity", response);
        LikeBean likeBean = GsonUtils.fromJson(response, LikeBean.class);
        switch (likeBean.getStatus().getErrorCode()) {
            default:
                activity.showToastT("取消关注失败");
                return;
            case 401:
                activity.toLogin(273);
                return;
            case 200:
                activity.userBean
                        .getBody().getItem().setRelationCount(0);
                activity.likeOrEditButton
                        .setSelected(false);
                activity.showToastT("取消关注成功");
                break;
        }
    }
}
