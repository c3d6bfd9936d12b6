package com.pellevel.youxiclient.activity.opera;

import com.google.gson.Gson;
import com.pellevel.youxiclient.R;
import com.pellevel.youxiclient.bean.BaseResponse;
import com.pellevel.youxiclient.util.LogUtils;
import com.pellevel.youxiclient.util.okhttp.callback.StringCallback;

import okhttp3.Request;

/**
 * A correct pay password goes on to the balance pay order for the order given at construction;
 * otherwise the server's error text is shown.
 */
class ValidatePasswordCallback extends StringCallback {
    private final OrderConfirmActivity activity;
    private final String orderId;

    ValidatePasswordCallback(OrderConfirmActivity activity, String orderId) {
        this.activity = activity;
        this.orderId = orderId;
    }

    @Override
    public void onResponse(Object response) {
        LogUtils.d("OrderConfirmActivity", (String) response);
        BaseResponse bean = new Gson().fromJson((String) response, BaseResponse.class);
        if (bean.getStatus().getErrorCode() == 200) {
            activity.createChargePayOrder(orderId);
        } else {
            activity.showToast(bean.getStatus().getErrorText());
        }
    }

    @Override
    public void onError(Request request, Exception e) {
        activity.showToast(activity.getString(R.string.has_false));
    }
}
