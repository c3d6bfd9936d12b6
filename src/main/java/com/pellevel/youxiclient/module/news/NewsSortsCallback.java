/*
 * Handles the news group reply for NewsActivity. The loading bar is hidden on both the error and
 * the response path. The parsed groups are kept in newsSortsBean. On code 200 the activity's
 * exitOnDoubleBack is called; other codes show the server's error text.
 */
package com.pellevel.youxiclient.module.news;

import android.view.View;

import com.google.gson.Gson;
import com.pellevel.youxiclient.bean.OperaNewsSortsBean;
import com.pellevel.youxiclient.util.okhttp.callback.StringCallback;

import okhttp3.Request;

/**
 * Reads the news groups and builds NewsActivity's tabs from them.
 */
class NewsSortsCallback extends StringCallback {
    final NewsActivity activity;

    NewsSortsCallback(NewsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Request request, Exception e) {
        activity.loadingProgress.setVisibility(View.GONE);
    }

    @Override
    public void onResponse(String response) {
        activity.loadingProgress.setVisibility(View.GONE);
        // Kept on the activity before the status check, so it holds the reply even when the code
        // is not 200.
        activity.newsSortsBean = new Gson().fromJson(response, OperaNewsSortsBean.class);
        if (activity.newsSortsBean.getStatus().getErrorCode() == 200) {
            activity.exitOnDoubleBack();
        } else {
            activity.showToast(activity.newsSortsBean.getStatus().getErrorText());
        }
    }
}
