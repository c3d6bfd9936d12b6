/*
 * Handles the detail screen's reply whose body item carries a result string and passes that string
 * to the activity's useCharge. The progress dialog is dismissed on every reply and on network
 * errors. Status 200 with a non-empty result continues the payment, any other code toasts the
 * server's error text, and a network error toasts a generic failure string.
 */
package com.pellevel.youxiclient.activity.opera;

import com.google.gson.Gson;
import com.pellevel.youxiclient.R;
import com.pellevel.youxiclient.entity.CreateUserChargePayOrderBean;
import com.pellevel.youxiclient.util.LogUtils;
import com.pellevel.youxiclient.util.ProgressDialogUtil;
import com.pellevel.youxiclient.util.Utils;
import com.pellevel.youxiclient.util.okhttp.callback.StringCallback;

import okhttp3.Request;

/**
 * 支付订单
 */
class OrderDetailPayOrderCallback extends StringCallback {
    private final OrderDetailActivity activity;

    OrderDetailPayOrderCallback(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        handlePayOrderResponse((String) response);
    }

    @Override
    public void onError(Request request, Exception e) {
        ProgressDialogUtil.dismissProgress();
        activity.showToast(activity.getString(R.string.has_false));
    }

    public void handlePayOrderResponse(String response) {
        ProgressDialogUtil.dismissProgress();
        LogUtils.e("OrderDetailActivity", response);
        CreateUserChargePayOrderBean userChargeBean = new Gson().fromJson(response, CreateUserChargePayOrderBean.class);
        switch (userChargeBean.getStatus().getErrorCode()) {
            case 200:
                // A result that Utils.isNullOrEmpty rejects ends the flow here with no message to
                // the user.
                if (!Utils.isNullOrEmpty(userChargeBean.getBody().getItem().getResult())) {
                    activity.useCharge(userChargeBean.getBody().getItem().getResult());
                }
                break;
            default:
                activity.showToast(userChargeBean.getStatus().getErrorText());
                break;
        }
    }
}
