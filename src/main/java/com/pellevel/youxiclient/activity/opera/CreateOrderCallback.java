/*
 * Handles the server reply to an order-creation request for the order confirmation screen. The
 * progress dialog is closed first on both the error path and the reply path. The JSON body is
 * parsed with Gson into a CreateTicketOrderBean that stays on the activity. The error code picks
 * the next step: 200 saves the order id and opens the payment confirmation, 401 sends the user to
 * login with request code 273, and any other code shows the server's error text.
 */
package com.pellevel.youxiclient.activity.opera;

import com.google.gson.Gson;
import com.pellevel.youxiclient.R;
import com.pellevel.youxiclient.entity.CreateTicketOrderBean;
import com.pellevel.youxiclient.util.LogUtils;
import com.pellevel.youxiclient.util.ProgressDialogUtil;
import com.pellevel.youxiclient.util.okhttp.callback.StringCallback;

import okhttp3.Request;

class CreateOrderCallback extends StringCallback {
    final OrderConfirmNativeActivity activity;

    CreateOrderCallback(OrderConfirmNativeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        String response1;
        response1 = (String)response;
        handleResponse(response1);
    }

    @Override
    public void onError(Request request, Exception e) {
        ProgressDialogUtil.dismissProgress();
        activity.showToastT(activity.getString(R.string.has_false));
    }

    public void handleResponse(String response) {
        LogUtils.e("OrderConfirmNativeActivity", response);
        ProgressDialogUtil.dismissProgress();
        Gson gson = new Gson();
        activity.ticketOrder = gson.fromJson(response, CreateTicketOrderBean.class);

        switch (activity.ticketOrder.getStatus().getErrorCode()){
            case 200:
                activity.orderId = activity.ticketOrder.getBody().getItem().getOrderId();
                activity.showPayConfirm();
                break;
            case 401:
                activity.toLogin(273);
                break;
            default:
                activity.showToastT(activity.ticketOrder.getStatus().getErrorText());
                break;
        }
    }
}
