/*
 * Handles the reply to creating a balance pay order. The JSON is parsed, and on status 200 the
 * returned order id goes to the screen's useChargePay to be paid. Any other status shows the
 * server's error text, and a failed request shows the generic failure string.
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
 * The balance pay order's id (result) is paid at once with useChargePay.
 */
class ChargePayOrderCallback extends StringCallback {
    private final OrderConfirmActivity activity;

    ChargePayOrderCallback(OrderConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        // Dismissed before parsing, so the dialog closes even when the reply turns out to be
        // unusable.
        ProgressDialogUtil.dismissProgress();
        LogUtils.d("OrderConfirmActivity", (String) response);
        CreateUserChargePayOrderBean bean = new Gson().fromJson((String) response, CreateUserChargePayOrderBean.class);
        if (bean.getStatus().getErrorCode() == 200) {
            // An empty or null result id on status 200 ends silently, with no payment and no
            // message.
            if (!Utils.isNullOrEmpty(bean.getBody().getItem().getResult())) {
                activity.useChargePay(bean.getBody().getItem().getResult());
            }
        } else {
            activity.showToast(bean.getStatus().getErrorText());
        }
    }

    @Override
    public void onError(Request request, Exception e) {
        ProgressDialogUtil.dismissProgress();
        activity.showToast(activity.getString(R.string.has_false));
    }
}
