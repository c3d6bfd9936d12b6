/*
 * Handles the server reply to an order cancellation for OrderDetailActivity by parsing it as a
 * BaseResponse and updating that activity's fields and views. Only error code 200 changes
 * anything, while other codes and transport errors leave the screen as it was.
 */
package com.pellevel.youxiclient.activity.opera;

import android.view.View;

import com.google.gson.Gson;
import com.pellevel.youxiclient.bean.BaseResponse;
import com.pellevel.youxiclient.util.LogUtils;
import com.pellevel.youxiclient.util.okhttp.callback.StringCallback;

import okhttp3.Request;

class CancelOrderCallback2 extends StringCallback {
    final OrderDetailActivity activity;
    CancelOrderCallback2(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        handleCancelResponse((String) response);
    }

    @Override
    public void onError(Request request, Exception e) {
    }

    public void handleCancelResponse(String response) {
        LogUtils.e("OrderDetailActivity", response);
        BaseResponse baseResponse = new Gson().fromJson(response, BaseResponse.class);
        switch (baseResponse.getStatus().getErrorCode()) {
            case 200:
                activity.showToast("取消成功");
                // The timer is cancelled and nulled together, so a later check sees no countdown.
                // The title and remaining-time label are reset only when a countdown was running.
                if (activity.countdownTimer != null) {
                    activity.countdownTimer.cancel();
                    activity.countdownTimer = null;
                    activity.titleText.setText("订单详情");
                    activity.restTimeText.setVisibility(View.GONE);
                }
                activity.bottomLayout.setVisibility(View.GONE);
                activity.titleRightText.setVisibility(View.INVISIBLE);
                // Reloading orderUrl lets the web page show the order in its new state.
                activity.webView.loadUrl(activity.orderUrl);
                break;
        }
    }
}
