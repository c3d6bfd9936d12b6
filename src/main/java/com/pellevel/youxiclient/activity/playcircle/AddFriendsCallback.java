/*
 * Routes the string result of a request made by AddFriendsAcitivty. A reply is logged and passed
 * to the activity's handleRecommendResponse. A failure is only logged, so the screen shows no
 * message and its state is left as it was.
 */
package com.pellevel.youxiclient.activity.playcircle;

import com.pellevel.youxiclient.util.LogUtils;
import com.pellevel.youxiclient.util.okhttp.callback.StringCallback;

import okhttp3.Request;

class AddFriendsCallback extends StringCallback {
    final AddFriendsAcitivty activity;

    AddFriendsCallback(AddFriendsAcitivty activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        handleResponse((String) response);
    }

    @Override
    public void onError(Request request, Exception e) {
        LogUtils.e("AddFriendsAcitivty", "request:" + request.toString());
        LogUtils.e("AddFriendsAcitivty", "Exception:" + e.getMessage());
    }

    public void handleResponse(String response) {
        LogUtils.e("AddFriendsAcitivty", "response:" + response);
        activity.handleRecommendResponse(response);
    }
}
