/*
 * Takes the opera detail answer. On code 200 it stores the detail on the activity and then renders
 * it; any other code shows the server's error text. A network failure only shows a toast.
 */
package com.pellevel.youxiclient.module.opear;

import com.google.gson.Gson;
import com.pellevel.youxiclient.bean.GetOperaDetailResponse;
import com.pellevel.youxiclient.util.okhttp.callback.StringCallback;

import okhttp3.Request;

/**
 * Keeps the opera detail and shows it.
 */
class opearDetailActivityOperaStringCallback extends StringCallback {
    final OpearDetailActivity activity;

    opearDetailActivityOperaStringCallback(OpearDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Request request, Exception e) {
        activity.showToast_base("网络错误，请稍后重试");
    }

    @Override
    public void onResponse(String response) {
        GetOperaDetailResponse detail = new Gson().fromJson(response, GetOperaDetailResponse.class);
        if (detail.status.errorCode == 200) {
            // The detail is stored before it is shown, and a failed answer leaves any earlier
            // stored detail as it was.
            activity.operaDetail = detail;
            activity.showOperaDetail(detail);
        } else {
            activity.showToast_base(detail.status.errorText);
        }
    }
}
