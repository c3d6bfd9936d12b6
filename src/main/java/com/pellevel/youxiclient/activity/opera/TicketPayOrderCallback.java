/*
 * The reply is not parsed as JSON, unlike the balance callbacks: the raw text itself is the charge
 * passed to the payment SDK screen. A failed request dismisses the progress dialog and shows the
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
 * The reply body is the charge handed to the payment SDK, whose result returns under request
 * code 1.
 */
class TicketPayOrderCallback extends StringCallback {
    private final OrderConfirmActivity activity;

    TicketPayOrderCallback(OrderConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        ProgressDialogUtil.dismissProgress();
        String charge = (String) response;
        LogUtils.d("OrderConfirmActivity", charge);
        // An empty reply dismisses the dialog and then ends with no message and no payment screen.
        if (!TextUtils.isEmpty(charge)) {
            Intent intent = new Intent(activity, PaymentActivity.class);
            intent.putExtra(PaymentActivity.EXTRA_CHARGE, charge);
            // Request code 1 is how the confirm screen recognises this payment's result when it
            // comes back.
            activity.startActivityForResult(intent, 1);
        }
    }

    @Override
    public void onError(Request request, Exception e) {
        ProgressDialogUtil.dismissProgress();
        activity.showToast(activity.getString(R.string.has_false));
    }
}
