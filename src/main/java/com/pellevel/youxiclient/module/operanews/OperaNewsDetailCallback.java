/*
 * Parses the news detail response into the activity's newsDetail field. On status 200 it copies
 * the body's item into newsItem and lets the activity bind the views; otherwise it shows the
 * server's error text. A failed request only stops the refresh indicator.
 */
package com.pellevel.youxiclient.module.operanews;

import android.util.Log;

import com.google.gson.Gson;
import com.pellevel.youxiclient.bean.OperaNewsDetailBean;
import com.pellevel.youxiclient.util.okhttp.callback.StringCallback;

import okhttp3.Request;

class OperaNewsDetailCallback extends StringCallback {

    final OperaNewsDetailActivity activity;

    OperaNewsDetailCallback(OperaNewsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Request request, Exception e) {
        activity.finishRefresh();
    }

    @Override
    public void onResponse(String response) {
        handleDetailResult(response);
    }

    public void handleDetailResult(String response) {
        Log.e("OperaNewsDetailActivity", response);
        Gson gson = new Gson();
        activity.newsDetail = gson.fromJson(response, OperaNewsDetailBean.class);
        switch (activity.newsDetail.getStatus().getErrorCode()) {
            case 200:
                // newsItem must be set before bindNewsData runs, and the like and unlike callbacks
                // later adjust its like count in place.
                activity.newsItem = activity.newsDetail.getBody().getItem();
                activity.bindNewsData();
                break;
            default:
                activity.showToastT(activity.newsDetail.getStatus().getErrorText());
                break;
        }

    }
}
