/*
 * Turns a detail-fetch reply into a share dialog. The response is parsed as JSON, and only a
 * status code of 200 passes its item to the adapter's showShareDialog with mode 1. Both replies
 * and errors dismiss the progress dialog.
 */
package com.pellevel.youxiclient.adapter;

import com.google.gson.Gson;
import com.pellevel.youxiclient.bean.ActDetailBean;
import com.pellevel.youxiclient.util.ProgressDialogUtil;
import com.pellevel.youxiclient.util.okhttp.callback.StringCallback;

import okhttp3.Request;

class ActDetailCallback extends StringCallback {
    final PlayFeedAdapter adapter;

    ActDetailCallback(PlayFeedAdapter adapter) { this.adapter = adapter; }

    @Override public void onResponse(Object response) { handleDetailResponse((String) response); }
    @Override public void onError(Request request, Exception e) { ProgressDialogUtil.dismissProgress(); }

    /**
     * Dismisses the progress dialog before parsing, so it is gone even when the code is not 200.
     */
    public void handleDetailResponse(String response) {
        ProgressDialogUtil.dismissProgress();
        ActDetailBean entitie = new Gson().fromJson(response, ActDetailBean.class);
        switch (entitie.getStatus().getErrorCode()) {
            case 200:
                adapter.showShareDialog(entitie.getBody().getItem(), 1);
                break;
            default: break;
        }
    }
}
