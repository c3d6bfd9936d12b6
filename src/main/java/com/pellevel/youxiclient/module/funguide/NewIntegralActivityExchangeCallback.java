/*
 * Handles the reply to an exchange request from NewIntegralActivity. The JSON is parsed into a
 * BaseResponse; status 200 reloads the activity's data and shows a success toast, while any other
 * status shows the server's error text.
 */
package com.pellevel.youxiclient.module.funguide;

import com.google.gson.Gson;
import com.pellevel.youxiclient.R;
import com.pellevel.youxiclient.bean.BaseResponse;
import com.pellevel.youxiclient.util.LogUtils;
import com.pellevel.youxiclient.util.okhttp.callback.StringCallback;

import okhttp3.Request;

class NewIntegralActivityExchangeCallback extends StringCallback {
    final NewIntegralActivity activity;

    NewIntegralActivityExchangeCallback(NewIntegralActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        handleResponse(response);
    }

    @Override
    public void onError(Request request, Exception e) {
        // A transport error has no parsed response, so it shows the has_false string resource
        // rather than a server message.
        this.activity.showToast(this.activity.getString(R.string.has_false));
    }

    public void handleResponse(String response) {
        LogUtils.d("NewIntegralActivity", response);
        BaseResponse r = new Gson().fromJson(response, BaseResponse.class);
        switch (r.getStatus().getErrorCode()) {
            case 200:
                this.activity.loadData();
                this.activity.showToast("兑换成功");
                return;
            default:
                this.activity.showToast(r.getStatus().getErrorText());
                return;
        }
    }
}
