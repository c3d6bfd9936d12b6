/*
 * Handles a server reply for an operation started from the activity detail screen. The JSON is
 * logged and parsed into BaseResponse. A 200 posts OnRefreshOperaPlayListEvent so subscribed lists
 * reload, and a 401 sends the user to login with request code 273. Unlike DeleteActivityCallback,
 * the screen stays open, and other codes and transport errors produce no message.
 */
package com.pellevel.youxiclient.module.find;

import com.pellevel.youxiclient.bean.BaseResponse;
import com.pellevel.youxiclient.event.OnRefreshOperaPlayListEvent;
import com.pellevel.youxiclient.util.BusProvider;
import com.pellevel.youxiclient.util.GsonUtils;
import com.pellevel.youxiclient.util.LogUtils;
import com.pellevel.youxiclient.util.okhttp.callback.StringCallback;

import okhttp3.Request;

class OperaPlayListCallback2 extends StringCallback {
    final ActivityDetailActivity activity;

    OperaPlayListCallback2(ActivityDetailActivity activity) {
        this.activity = activity;
    }

    public void onError(Request request, Exception e) {
    }

    public void onResponse(Object response) {
        this.handleResponse((String)response);
    }

    public void handleResponse(String response) {
        LogUtils.e("OperaPlayListAdapter", response);
        BaseResponse result = GsonUtils.fromJson(response, BaseResponse.class);
        switch(result.getStatus().getErrorCode()) {
        case 200:
            BusProvider.getInstance().post(new OnRefreshOperaPlayListEvent());
            break;
        case 401:
            this.activity.toLogin(273);
            break;
        default:
        }
    }
}
