/*
 * Passes the server's charge payload for the order detail screen, unparsed, to PaymentActivity.
 * Every reply and every network error first dismisses the progress dialog, and errors also toast a
 * generic failure string.
 */
package com.pellevel.youxiclient.activity.opera;

import android.content.Intent;
import android.text.TextUtils;

import com.pellevel.youxiclient.R;
import com.pellevel.youxiclient.util.LogUtils;
import com.pellevel.youxiclient.util.ProgressDialogUtil;
import com.pellevel.youxiclient.util.okhttp.callback.StringCallback;
import com.pingplusplus.android.PaymentActivity;

import okhttp3.Request;

/**
 * 第三方支付
 */
class OrderDetailPaymentCallback extends StringCallback {
    private final OrderDetailActivity activity;

    OrderDetailPaymentCallback(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        handleOrderDetailPaymentResponse((String) response);
    }

    @Override
    public void onError(Request request, Exception e) {
        ProgressDialogUtil.dismissProgress();
        activity.showToast(activity.getString(R.string.has_false));
    }

    public void handleOrderDetailPaymentResponse(String response) {
        ProgressDialogUtil.dismissProgress();
        LogUtils.d("OrderDetailActivity", response);
        String charge = response;
        // TextUtils.isEmpty treats null and the empty string alike, so either one ends the flow
        // without a message.
        if (!TextUtils.isEmpty(charge)) {
            Intent intent = new Intent(activity, PaymentActivity.class);
            intent.putExtra("com.pingplusplus.android.PaymentActivity.CHARGE", charge);
            // The outcome returns to the activity's onActivityResult under request code 1.
            activity.startActivityForResult(intent, 1);
        }
    }
}
