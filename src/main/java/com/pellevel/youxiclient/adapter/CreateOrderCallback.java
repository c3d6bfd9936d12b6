/*
 * Handles the reply to an order-creation request: the JSON text is parsed with Gson into a
 * CreateUserChargeOrderBean, and its status code decides the next step. On success the new order
 * id goes, with the pay type fixed at construction, to the ChargeAdapter's payOrder; otherwise the
 * server's error text is shown as a toast.
 */
package com.pellevel.youxiclient.adapter;

import com.google.gson.Gson;
import com.pellevel.youxiclient.entity.CreateUserChargeOrderBean;
import com.pellevel.youxiclient.util.LogUtils;
import com.pellevel.youxiclient.util.okhttp.callback.StringCallback;

import okhttp3.Request;

class CreateOrderCallback extends StringCallback {

    final ChargeAdapter listener;
    final String payType;

    CreateOrderCallback(ChargeAdapter listener, String payType) {
        this.listener = listener;
        this.payType = payType;
    }

    @Override
    public void onResponse(Object response) {
        handleResponse((String)response);
    }

    @Override
    public void onError(Request request, Exception e) {

    }

    public void handleResponse(String json) {
            LogUtils.e("TAG", json);
            CreateUserChargeOrderBean createUserChargeOrderBean = new Gson().
                    fromJson(json, CreateUserChargeOrderBean.class);
            // Only code 200 counts as success; every other code falls to the default branch.
            switch (createUserChargeOrderBean.getStatus().getErrorCode()) {
                case 200:

                    listener.payOrder(createUserChargeOrderBean.getBody().getItem().getOrderId(), payType);
                    break;
                default:
                    listener.showToast(createUserChargeOrderBean.getStatus().getErrorText());
                    break;
            }
    }
}
