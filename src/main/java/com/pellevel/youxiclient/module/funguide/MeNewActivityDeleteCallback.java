/*
 * Handles the server reply to a delete request made from MeNewActivity. handleResponse parses the
 * JSON into a BaseResponse and branches on its status error code: 200 reloads, 401 goes to login
 * with code 273, and anything else shows the failure toast. A transport error in onError shows
 * that same toast.
 */
package com.pellevel.youxiclient.module.funguide;

import com.pellevel.youxiclient.bean.BaseResponse;
import com.pellevel.youxiclient.util.GsonUtils;
import com.pellevel.youxiclient.util.LogUtils;
import com.pellevel.youxiclient.util.okhttp.callback.StringCallback;

import okhttp3.Request;

class MeNewActivityDeleteCallback extends StringCallback {
    final MeNewActivity activity;

    MeNewActivityDeleteCallback(MeNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        handleResponse(response);
    }

    @Override
    public void onError(Request request, Exception e) {
        this.activity.showToastT("删除失败");
    }

    public void handleResponse(String response) {
        LogUtils.e("MeNewActivity", response);
        BaseResponse r = GsonUtils.fromJson(response, BaseResponse.class);
        switch (r.getStatus().getErrorCode()) {
            case 200:
                // Success reloads the list only when the refresh view exists; with no refresh view
                // the deletion succeeds with no visible update.
                if (this.activity.refreshView != null) {
                    this.activity.onHeaderRefresh(this.activity.refreshView);
                    return;
                }
                return;
            case 401:
                this.activity.toLogin(273);
                return;
            default:
                this.activity.showToastT("删除失败");
                return;
        }
    }
}
