/*
 * Parses a reply into BaseResponse and, only when the status code is 200, calls the adapter
 * listener's onFinished. Other codes and request errors do nothing beyond the log line.
 */
package com.pellevel.youxiclient.adapter;

import com.google.gson.Gson;
import com.pellevel.youxiclient.bean.BaseResponse;
import com.pellevel.youxiclient.util.LogUtils;
import com.pellevel.youxiclient.util.okhttp.callback.StringCallback;

import okhttp3.Request;

/** Handles the share count refresh: a 200 reply reloads the feed. */
class DeleteResponseCallback extends StringCallback {
    final PlayFeedAdapter adapter;

    DeleteResponseCallback(PlayFeedAdapter adapter) { this.adapter = adapter; }

    @Override public void onResponse(Object response) { handleDeleteResponse((String) response); }
    @Override public void onError(Request request, Exception e) {}

    public void handleDeleteResponse(String response) {
        LogUtils.e("OperaPlayListAdapter", response);
        BaseResponse entitie = new Gson().fromJson(response, BaseResponse.class);
        switch (entitie.getStatus().getErrorCode()) {
            case 200:
                // The listener may be null; with none set, a 200 reply has no effect past logging.
                if (adapter.listener != null) adapter.listener.onFinished();
                break;
            default:
                break;
        }
    }
}
