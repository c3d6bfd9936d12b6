/*
 * Mirrors the like handler for removing a like. On status 200 it clears the like icon's selection,
 * lowers the item's like count by one, shows the new count and clears the activity's liked flag.
 * On 401 it opens the login screen. Other statuses and failed requests change nothing.
 */
package com.pellevel.youxiclient.module.operanews;

import android.content.Intent;
import android.util.Log;

import com.google.gson.Gson;
import com.pellevel.youxiclient.bean.BaseToResponse;
import com.pellevel.youxiclient.module.login.NewLoginActivity;
import com.pellevel.youxiclient.util.okhttp.callback.StringCallback;

import okhttp3.Request;

class UnlikeCallback extends StringCallback {

    final OperaNewsDetailActivity activity;

    UnlikeCallback(OperaNewsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Request request, Exception e) {

    }

    @Override
    public void onResponse(String response) {
        handleUnlikeResult(response);
    }

    public void handleUnlikeResult(String response) {
        Log.d("OperaNewsDetailActivity", response);
        BaseToResponse zanResult = new Gson().fromJson(response, BaseToResponse.class);
        int errorCode = zanResult.status.errorCode;
        switch (errorCode) {
            case 200:
                activity.zanImage.setSelected(false);
                // The count is decremented locally: a count of 8 becomes 7, and the view shows
                // "7".
                activity.newsItem.setLikeCount(activity.newsItem.getLikeCount() - 1);
                activity.zanCountView.setText(activity.newsItem.getLikeCount() + "");
                activity.liked = false;
                break;
            case 401:
                Intent intent = new Intent(activity, NewLoginActivity.class);
                activity.startActivity(intent);
                break;

        }
    }
}
