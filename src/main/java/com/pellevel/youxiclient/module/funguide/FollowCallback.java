/*
 * Processes the reply to a follow request on OtherUserNewActivity by parsing it as LikeBean and
 * branching on its error code. Code 200 marks the shown user as followed and selects the follow
 * button, 401 sends the user to login, and any other code shows a failure toast. The progress
 * dialog is dismissed on every path.
 */
package com.pellevel.youxiclient.module.funguide;

import com.pellevel.youxiclient.bean.LikeBean;
import com.pellevel.youxiclient.util.GsonUtils;
import com.pellevel.youxiclient.util.LogUtils;
import com.pellevel.youxiclient.util.ProgressDialogUtil;
import com.pellevel.youxiclient.util.okhttp.callback.StringCallback;

import okhttp3.Request;

class FollowCallback extends StringCallback {
    final OtherUserNewActivity activity;
    FollowCallback(OtherUserNewActivity activity) { this.activity = activity; }
    @Override public void onError(Request request, Exception e) {
        ProgressDialogUtil.dismissProgress();
    }

    @Override public void onResponse(Object response) { handleFollow(((String) response)); }

    public void handleFollow(String response) {
        ProgressDialogUtil.dismissProgress();
        LogUtils.e("OtherUserNewActivity", response);
        LikeBean likeBean = GsonUtils.fromJson(response, LikeBean.class);
        switch (likeBean.getStatus().getErrorCode()) {
            default:
                activity.showToastT("关注失败");
                return;
            case 401:
                activity.toLogin(273);
                return;
            case 200:
                // The relationCount in the local userBean is updated without refetching, so
                // OtherUserFollowClickListener sends the next tap to unfollowUser.
                activity.userBean
                        .getBody().getItem().setRelationCount(1);
                activity.likeOrEditButton
                        .setSelected(true);
                activity.showToastT("关注成功");
                break;
        }
    }
}
