/*
 * Covers the confirm screen's confirmation reply and its network failure, keeping no state beyond
 * the activity it reports to; unlike the payment callbacks in this package, it leaves the progress
 * dialog alone.
 */
package com.pellevel.youxiclient.activity.opera;

import com.google.gson.Gson;
import com.pellevel.youxiclient.R;
import com.pellevel.youxiclient.bean.BaseResponse;
import com.pellevel.youxiclient.util.LogUtils;
import com.pellevel.youxiclient.util.okhttp.callback.StringCallback;

import okhttp3.Request;

/**
 * Handles the order confirmation reply for OrderConfirmNativeActivity. A 200 error code moves on
 * to createChargePayOrder for the current orderId; any other code shows the server's error text.
 */
class OrderConfirmCallback extends StringCallback {
    private final OrderConfirmNativeActivity activity;

    OrderConfirmCallback(OrderConfirmNativeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        handleOrderConfirmResponse((String) response);
    }

    @Override
    public void onError(Request request, Exception e) {
        // A network failure toasts a generic failure string and stops the flow here.
        activity.showToastT(activity.getString(R.string.has_false));
    }


    public void handleOrderConfirmResponse(String response) {
        LogUtils.d("OrderConfirmNativeActivity", response);
        BaseResponse commonBean = new Gson().fromJson(response, BaseResponse.class);
        switch (commonBean.getStatus().getErrorCode()) {
            case 200:
                // orderId is read from the activity when the reply arrives, so the value at that
                // moment is passed on, not the one from request time.
                activity.createChargePayOrder(activity.orderId);
                break;
            default:
                activity.showToastT(commonBean.getStatus().getErrorText());
                break;
        }
    }

}
