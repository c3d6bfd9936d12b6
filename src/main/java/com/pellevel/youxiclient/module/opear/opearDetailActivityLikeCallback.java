/*
 * Handles the server's answer to a like. On status code 200 it reads body.item.likeCount, shows it
 * in the activity's count view and confirms with a toast. Any other code shows the server's error
 * text and passes that code to loginOverDueOrOtherDevLogin. A network failure only shows a failure
 * toast.
 */
package com.pellevel.youxiclient.module.opear;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pellevel.youxiclient.util.okhttp.callback.StringCallback;

import okhttp3.Request;

/**
 * Shows the opera's new like count once the like is taken.
 */
class opearDetailActivityLikeCallback extends StringCallback {
    final OpearDetailActivity activity;

    opearDetailActivityLikeCallback(OpearDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Request request, Exception e) {
        activity.showToast_base("点赞失败");
    }

    @Override
    public void onResponse(String response) {
        JsonObject reply = JsonParser.parseString(response).getAsJsonObject();
        int code = reply.getAsJsonObject("status").get("errorCode").getAsInt();
        if (code == 200) {
            long likeCount = reply.getAsJsonObject("body").getAsJsonObject("item").get("likeCount").getAsLong();
            // The count is shown with a fixed suffix, so 12 becomes "12 点赞".
            activity.likeCountView.setText(likeCount + " 点赞");
            activity.showToast_base("点赞成功");
        } else {
            activity.showToast_base(reply.getAsJsonObject("status").get("errorText").getAsString());
            activity.loginOverDueOrOtherDevLogin(code, 1000);
        }
    }
}
