/*
 * Answers the like-status check that comes before a like. The reply is read as a UserLikeBean and
 * checked in order: a non-200 code goes to loginOverDueOrOtherDevLogin, an existing like shows a
 * toast, and only otherwise does activity.likeOpera() run.
 */
package com.pellevel.youxiclient.module.opear;

import com.google.gson.Gson;
import com.pellevel.youxiclient.bean.UserLikeBean;
import com.pellevel.youxiclient.util.okhttp.callback.StringCallback;

import okhttp3.Request;

/**
 * Likes the opera unless the user already does.
 */
class opearDetailActivityLikeStatisticsCallback extends StringCallback {
    final OpearDetailActivity activity;

    opearDetailActivityLikeStatisticsCallback(OpearDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Request request, Exception e) {
        activity.showToast_base("网络连接失败，请稍后重试");
    }

    @Override
    public void onResponse(String response) {
        UserLikeBean like = new Gson().fromJson(response, UserLikeBean.class);
        // The status is checked first, so body and item are read only from a 200 answer.
        if (like.getStatus().getErrorCode() != 200) {
            activity.loginOverDueOrOtherDevLogin(like.getStatus().getErrorCode(), 1000);
        } else if (like.getBody().getItem().isIsLiked()) {
            activity.showToast_base("已经赞过了");
        } else {
            activity.likeOpera();
        }
    }
}
