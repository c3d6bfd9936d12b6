/*
 * Handles the reply to a like request from the details screen. On errorCode 200 it reads
 * body.item.likeCount, writes it into the shared list entry, shows it and calls
 * notifyActivityChanged. Any other code shows the errorText and passes the code to
 * loginOverDueOrOtherDevLogin. A network failure only shows a toast.
 */
package com.pellevel.youxiclient.module.community;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pellevel.youxiclient.bean.CommunityActivityBean;
import com.pellevel.youxiclient.util.okhttp.callback.StringCallback;

import okhttp3.Request;

/**
 * Shows the activity's new like count (here and in the list it came from) once the like is taken.
 */
class AddLikeCallback extends StringCallback {
    final ActivityDetailsActivity activity;
    final CommunityActivityBean.BodyEntity.ListEntity target;

    AddLikeCallback(ActivityDetailsActivity activity, CommunityActivityBean.BodyEntity.ListEntity target) {
        this.activity = activity;
        this.target = target;
    }

    @Override
    public void onError(Request request, Exception e) {
        activity.showToast_base("网络错误，请稍后重试");
    }

    @Override
    public void onResponse(String response) {
        JsonObject reply = JsonParser.parseString(response).getAsJsonObject();
        JsonObject status = reply.getAsJsonObject("status");
        if (status.get("errorCode").getAsInt() == 200) {
            // The count is taken from the server instead of adding one locally, so it also
            // reflects likes by others.
            target.setActivityLikeNum(reply.getAsJsonObject("body").getAsJsonObject("item").get("likeCount").getAsInt());
            activity.likeCountText.setText(target.getActivityLikeNum() + "");
            activity.notifyActivityChanged();
        } else {
            activity.showToast_base(status.get("errorText").getAsString());
            activity.loginOverDueOrOtherDevLogin(status.get("errorCode").getAsInt(), 1000);
        }
    }
}
