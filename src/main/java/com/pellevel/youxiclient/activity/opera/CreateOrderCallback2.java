/*
 * Handles a confirm-screen reply whose body item carries a result string, feeding that string to
 * the activity's payWithCharge. The progress dialog is dismissed on every reply and on network
 * errors. Status 200 with a non-empty result continues to payWithCharge, any other code toasts the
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

class CreateOrderCallback2 extends StringCallback {
    private final OrderConfirmNativeActivity activity;

    CreateOrderCallback2(OrderConfirmNativeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        handleCreateOrderResponse((String) response);
    }

    @Override
    public void onError(Request request, Exception e) {
        ProgressDialogUtil.dismissProgress();
        activity.showToastT(activity.getString(R.string.has_false));
    }

    public void handleCreateOrderResponse(String response) {
        ProgressDialogUtil.dismissProgress();
        LogUtils.d("OrderConfirmNativeActivity", response);
        CreateUserChargePayOrderBean userChargeBean = new Gson().fromJson(response, CreateUserChargePayOrderBean.class);
        switch (userChargeBean.getStatus().getErrorCode()) {
            case 200:
                // A result that Utils.isNullOrEmpty rejects ends the flow here with no message to
                // the user.
                if (!Utils.isNullOrEmpty(userChargeBean.getBody().getItem().getResult())) {
                    activity.payWithCharge(userChargeBean.getBody().getItem().getResult());
                }
                break;
            default:
                activity.showToastT(userChargeBean.getStatus().getErrorText());
                break;
        }
    }
}
