/*
 * Takes the server's reply for a member order and passes it unchanged to PaymentActivity as the
 * CHARGE extra. That activity is started for a result with request code 2457, so the outcome comes
 * back to MemberActivity's onActivityResult. An empty or null reply starts nothing. A failed
 * request is only logged.
 */
package com.pellevel.youxiclient.module.savemember;

import android.content.Intent;
import android.text.TextUtils;

import com.pellevel.youxiclient.util.LogUtils;
import com.pellevel.youxiclient.util.okhttp.callback.StringCallback;
import com.pingplusplus.android.PaymentActivity;

import okhttp3.Request;

class PaymentCallback extends StringCallback {
    private final MemberActivity activity;

    PaymentCallback(MemberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        startPayment((String)response);
    }

    @Override
    public void onError(Request request, Exception e) {
        LogUtils.e("MemberActivity", e.toString());
    }

    public void startPayment(String jsonStr) {
        LogUtils.e("MemberActivity", jsonStr);
        if (jsonStr != null && !TextUtils.isEmpty(jsonStr)) {
            Intent intent = new Intent(activity, PaymentActivity.class);
            intent.putExtra("com.pingplusplus.android.PaymentActivity.CHARGE", jsonStr);
            activity.startActivityForResult(intent, 2457);
        }
    }
}
