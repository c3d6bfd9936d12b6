/*
 * Handles the reply to posting a comment. On status 200 it empties the comment box, closes the
 * soft keyboard and asks the activity to reload the comments. Other statuses and failed requests
 * change nothing.
 */
package com.pellevel.youxiclient.module.operanews;

import android.util.Log;

import com.google.gson.Gson;
import com.pellevel.youxiclient.bean.BaseResponse;
import com.pellevel.youxiclient.util.Utils;
import com.pellevel.youxiclient.util.okhttp.callback.StringCallback;

import okhttp3.Request;

class PostCommentCallback extends StringCallback {

    final OperaNewsDetailActivity activity;

    PostCommentCallback(OperaNewsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Request request, Exception e) {

    }

    @Override
    public void onResponse(String response) {
        handlePostCommentResult(response);
    }

    public void handlePostCommentResult(String response) {
        Log.e("OperaNewsDetailActivity", response);
        BaseResponse commitResult = new Gson().fromJson(response, BaseResponse.class);
        switch (commitResult.getStatus().getErrorCode()) {
            case 200:
                //清空评论框 取消键盘 refresh listview
                activity.commentEdit.setText("");
                Utils.closeSoftInputFromWindow(activity);
                // The new comment is not inserted locally; the list only changes through this
                // reload from the server.
                activity.loadComments();
                break;
        }
    }
}
