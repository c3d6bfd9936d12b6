/*
 * Handles the reply to a balance payment on the order confirmation screen, dismissing the progress
 * dialog first on every reply and network error. When the status code is 200 and the body's result
 * flag is true, it opens the order detail screen for the activity's orderId with a computed order
 * time, state 1 and the confirm screen as origin, then marks the confirm screen RESULT_OK and
 * finishes it. A false flag or any other code only toasts the server's error text.
 */
package com.pellevel.youxiclient.activity.opera;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.Gson;
import com.pellevel.youxiclient.R;
import com.pellevel.youxiclient.bean.ChargePayBean;
import com.pellevel.youxiclient.util.LogUtils;
import com.pellevel.youxiclient.util.ProgressDialogUtil;
import com.pellevel.youxiclient.util.Utils;
import com.pellevel.youxiclient.util.okhttp.callback.StringCallback;

import java.text.SimpleDateFormat;
import java.util.Date;

import okhttp3.Request;

/**
 * 使用余额支付
 */
class ChargePayCallback extends StringCallback{
    private final OrderConfirmNativeActivity activity;

    ChargePayCallback(OrderConfirmNativeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        handleChargePayResponse((String) response);
    }

    @Override
    public void onError(Request request, Exception e) {
        ProgressDialogUtil.dismissProgress();
        activity.showToastT(activity.getString(R.string.has_false));
    }

    public void handleChargePayResponse(String response) {
        ProgressDialogUtil.dismissProgress();
        LogUtils.d("OrderConfirmNativeActivity", response);
        ChargePayBean chargePayBean = new Gson().fromJson(response, ChargePayBean.class);
        switch (chargePayBean.getStatus().getErrorCode()) {
            case 200:
                if (chargePayBean.getBody().getItem().isResult()) {
                    Date date = new Date(System.currentTimeMillis());
                    // Moves the current time back eight hours before formatting in the default
                    // time zone, so 16:30:00 on the device clock is sent as 08:30:00 of the same
                    // day.
                    long second = date.getTime() - 8 * 60 * 60 * 1000;
                    date.setTime(second);
                    String orderTime = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(date);
                    LogUtils.e("OrderConfirmNativeActivity", orderTime);
                    if (!Utils.isNullOrEmpty(activity.orderId)) {
                        LogUtils.e("OrderConfirmNativeActivity", activity.orderId);
                    }
                    Intent intent = new Intent(activity, OrderDetailActivity.class);
                    // Concatenating with an empty string always yields a String, so a null orderId
                    // is sent as the text "null".
                    intent.putExtra("OrderId", activity.orderId + "");
                    intent.putExtra("ordertime", orderTime);
                    intent.putExtra("orderstate", 1);
                    intent.putExtra("from", "OrderConfirmActivity");
                    activity.startActivity(intent);
                    // The result is set before finish so the screen that started the confirm
                    // screen receives RESULT_OK.
                    activity.setResult(Activity.RESULT_OK);
                    activity.finish();
                } else {
                    activity.showToastT(chargePayBean.getStatus().getErrorText());
                }
                break;
            default:
                activity.showToastT(chargePayBean.getStatus().getErrorText());
                break;
        }
    }
}
