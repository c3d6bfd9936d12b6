/*
 * Delivers the reply of SearchFriendActivity's user search. Both paths dismiss the progress dialog
 * that searchUsers opened. A body is logged and passed to showResults, which parses it. A failure
 * logs the request and exception, then asks the user to check the network connection.
 */
package com.pellevel.youxiclient.activity.playcircle;

import com.pellevel.youxiclient.util.LogUtils;
import com.pellevel.youxiclient.util.ProgressDialogUtil;
import com.pellevel.youxiclient.util.okhttp.callback.StringCallback;

import okhttp3.Request;

class SearchFriendCallback extends StringCallback {
    final SearchFriendActivity activity;

    SearchFriendCallback(SearchFriendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        handleResponse((String) response);
    }

    @Override
    public void onError(Request request, Exception e) {
        LogUtils.e("SearchFriendActivity", "request:" + request.toString());
        LogUtils.e("SearchFriendActivity", "Exception:" + e.getMessage());
        ProgressDialogUtil.dismissProgress();
        activity.showToast_base("请确认网络是否链接！");
    }

    public void handleResponse(String response) {
        LogUtils.e("SearchFriendActivity", "response:" + response);
        ProgressDialogUtil.dismissProgress();
        activity.showResults(response);
    }
}
