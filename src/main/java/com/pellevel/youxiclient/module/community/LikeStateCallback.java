/*
 * Handles the reply to a like-state query. A good reply refreshes the shared entry's like count
 * and its label. When isInit is false, meaning after a tap, an isLiked item gets a toast;
 * otherwise likeActivity sends the actual like. A non-200 code only goes to
 * loginOverDueOrOtherDevLogin, and a network error is ignored.
 */
package com.pellevel.youxiclient.module.community;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pellevel.youxiclient.bean.CommunityActivityBean;
import com.pellevel.youxiclient.util.okhttp.callback.StringCallback;

import okhttp3.Request;

/**
 * The user's like of the activity. On opening it only refreshes the like count; after a tap it
 * likes the activity unless the user already does.
 */
class LikeStateCallback extends StringCallback {
    final ActivityDetailsActivity activity;
    final boolean isInit;
    final CommunityActivityBean.BodyEntity.ListEntity target;

    LikeStateCallback(ActivityDetailsActivity activity, boolean isInit, CommunityActivityBean.BodyEntity.ListEntity target) {
        this.activity = activity;
        this.isInit = isInit;
        this.target = target;
    }

    @Override
    public void onError(Request request, Exception e) {
    }

    @Override
    public void onResponse(String response) {
        JsonObject reply = JsonParser.parseString(response).getAsJsonObject();
        int code = reply.getAsJsonObject("status").get("errorCode").getAsInt();
        if (code != 200) {
            activity.loginOverDueOrOtherDevLogin(code, 1000);
            return;
        }
        JsonObject item = reply.getAsJsonObject("body").getAsJsonObject("item");
        target.setActivityLikeNum(item.get("likeCount").getAsInt());
        activity.likeCountText.setText(target.getActivityLikeNum() + "");
        // Checking first keeps a second tap from liking twice: the like is sent only when the
        // server reports isLiked false.
        if (!isInit) {
            if (item.get("isLiked").getAsBoolean()) {
                activity.showToast_base("已经赞过了");
            } else {
                activity.likeActivity(target);
            }
        }
    }
}
