/*
 * Reacts to one order's server reply on the order detail screen: status code 200 hands the stored
 * order id to the activity's createChargeOrder, any other code toasts the server's error text, and
 * a network error toasts a generic failure string.
 */
package com.pellevel.youxiclient.activity.opera;

import com.google.gson.Gson;
import com.pellevel.youxiclient.R;
import com.pellevel.youxiclient.bean.BaseResponse;
import com.pellevel.youxiclient.util.LogUtils;
import com.pellevel.youxiclient.util.okhttp.callback.StringCallback;

import okhttp3.Request;

class CancelOrderCallback extends StringCallback {
    private final OrderDetailActivity activity;
    /**
     * The order id is fixed at construction, so the follow-up call uses the id this callback was
     * created with even if the activity's own field changes later.
     */
    private final String orderId;

    CancelOrderCallback(OrderDetailActivity activity, String orderId) {
        this.activity = activity;
        this.orderId = orderId;
    }

    @Override
    public void onResponse(Object response) {
        handleCancelOrderResponse((String) response);
    }

    @Override
    public void onError(Request request, Exception e) {
        activity.showToast(activity.getString(R.string.has_false));
    }

    public void handleCancelOrderResponse(String response) {
        LogUtils.d("OrderDetailActivity", response);
        BaseResponse vouncherBean = new Gson().fromJson(response, BaseResponse.class);
        switch (vouncherBean.getStatus().getErrorCode()) {
            case 200:
                activity.createChargeOrder(orderId);
                break;
            default:
                activity.showToast(vouncherBean.getStatus().getErrorText());
                break;
        }
    }
}
