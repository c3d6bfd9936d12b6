/*
 * Parses the VIP order reply: on 200 it saves the order on BuyVipActivity and opens the pay screen
 * for a result, 401 and 1213145 go to the login handling, and other codes show the server's text.
 */
package com.pellevel.youxiclient.module.me;

import android.content.Intent;

import com.google.gson.Gson;
import com.pellevel.youxiclient.bean.CreateUserVipOrder;
import com.pellevel.youxiclient.module.Order.VipOrderPayActivity;
import com.pellevel.youxiclient.util.LogUtils;
import com.pellevel.youxiclient.util.okhttp.callback.StringCallback;

/**
 * A created VIP order goes to the pay screen, which answers 2001 when paid and 2002 when left.
 */
class CreateOrderCallback extends StringCallback {
    final BuyVipActivity activity;

    CreateOrderCallback(BuyVipActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        handleResponse((String) response);
    }

    public void handleResponse(String response) {
        LogUtils.e(activity.TAG, response);
        CreateUserVipOrder res = new Gson().fromJson(response, CreateUserVipOrder.class);
        switch (res.getStatus().getErrorCode()) {
            case 200:
                // The whole reply and its orderId are both kept on the activity before the pay
                // screen is launched, so they are already set when a result comes back.
                activity.vipOrder = res;
                activity.orderId = res.getBody().getItem().getOrderId();
                Intent intent = new Intent(activity, VipOrderPayActivity.class);
                // The pay screen receives the order only through the orderId extra.
                intent.putExtra("orderId", activity.orderId);
                activity.startActivityForResult(intent, 2001);
                break;
            case 401:
            case 1213145:
                // No order is kept; the code and request value 1638 go to the login handling.
                activity.loginOverDueOrOtherDevLogin(res.getStatus().getErrorCode(), 1638);
                break;
            default:
                activity.showToast(res.getStatus().getErrorText());
                break;
        }
    }
}
