/*
 * Handles the server reply to deleting the shown activity: the raw JSON is logged, parsed into
 * BaseResponse, and its status error code picks the outcome. On 200 it posts
 * OnRefreshOperaPlayListEvent on the bus so subscribed lists reload, then closes the detail
 * screen. A 401 sends the user to login, and any other code shows a delete-failed toast.
 */
package com.pellevel.youxiclient.module.find;

import com.pellevel.youxiclient.bean.BaseResponse;
import com.pellevel.youxiclient.event.OnRefreshOperaPlayListEvent;
import com.pellevel.youxiclient.util.BusProvider;
import com.pellevel.youxiclient.util.GsonUtils;
import com.pellevel.youxiclient.util.LogUtils;
import com.pellevel.youxiclient.util.okhttp.callback.StringCallback;

import okhttp3.Request;

class DeleteActivityCallback extends StringCallback {
    final ActivityDetailActivity activity;

    DeleteActivityCallback(ActivityDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * Transport errors are ignored: no toast and no retry.
     */
    public void onError(Request request, Exception e) {
    }

    public void onResponse(Object response) {
        this.handleResponse((String)response);
    }

    public void handleResponse(String response) {
        LogUtils.e("ActivityDetailActivity", response);
        BaseResponse result = GsonUtils.fromJson(response, BaseResponse.class);
        switch(result.getStatus().getErrorCode()) {
        case 200:
            // The event is posted before finish(), so list screens are told even though this
            // screen is closing.
            BusProvider.getInstance().post(new OnRefreshOperaPlayListEvent());
            this.activity.finish();
            break;
        case 401:
            this.activity.toLogin(273);
            break;
        default:
            this.activity.showToastT("删除失败");
        }

    }
}
