/*
 * Receives the string result of a network request for AddContactsFriendActivity. A reply body is
 * logged and handed to the activity's handleUserListResponse. A failure logs the request and the
 * exception message, then shows a toast asking the user to check the network connection.
 */
package com.pellevel.youxiclient.activity.playcircle;

import com.pellevel.youxiclient.util.LogUtils;
import com.pellevel.youxiclient.util.okhttp.callback.StringCallback;

import okhttp3.Request;

class AddContactsFriendCallback extends StringCallback {
    final AddContactsFriendActivity activity;

    AddContactsFriendCallback(AddContactsFriendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        handleResponse((String) response);
    }

    @Override
    public void onError(Request request, Exception e) {
        LogUtils.e("AddContactsFriendActivity", "request:" + request.toString());
        LogUtils.e("AddContactsFriendActivity", "Exception:" + e.getMessage());
        activity.showToast_base("请确认网络是否链接！");
    }

    public void handleResponse(String response) {
        LogUtils.e("AddContactsFriendActivity", "response:" + response);
        activity.handleUserListResponse(response);
    }
}
