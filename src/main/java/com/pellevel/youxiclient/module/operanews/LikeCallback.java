/*
 * Applies the server's answer to a like request. On status 200 it marks the like icon selected,
 * raises the item's like count by one, shows the new count and sets the activity's liked flag. On
 * 401 it opens the login screen. Other statuses change nothing, and a failed request only shows a
 * toast.
 */
package com.pellevel.youxiclient.module.operanews;

import android.content.Intent;
import android.util.Log;

import com.google.gson.Gson;
import com.pellevel.youxiclient.bean.BaseToResponse;
import com.pellevel.youxiclient.module.login.NewLoginActivity;
import com.pellevel.youxiclient.util.okhttp.callback.StringCallback;

import okhttp3.Request;

class LikeCallback extends StringCallback {

    final OperaNewsDetailActivity activity;

    LikeCallback(OperaNewsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Request request, Exception e) {
        activity.showToastT("点赞失败");
    }

    @Override
    public void onResponse(String response) {
        handleLikeResult(response);
    }

    public void handleLikeResult(String response) {
        Log.d("OperaNewsDetailActivity", response);
        BaseToResponse zanResult = new Gson().fromJson(response, BaseToResponse.class);
        int errorCode = zanResult.status.errorCode;
        switch (errorCode) {
            case 200:
                activity.zanImage.setSelected(true);
                // The count is changed locally rather than reloaded: a count of 7 becomes 8, and
                // the view shows "8".
                activity.newsItem.setLikeCount(activity.newsItem.getLikeCount() + 1);
                activity.zanCountView.setText(activity.newsItem.getLikeCount() + "");
                activity.liked = true;
                break;
            case 401:
                Intent intent = new Intent(activity, NewLoginActivity.class);
                activity.startActivity(intent);
                break;
        }
    }
}
