/*
 * Receives the charge string requested for ChargeAdapter and passes it to the Ping++
 * PaymentActivity to start payment. The success and error paths both dismiss the shared progress
 * dialog first, so the dialog closes however the request ends.
 */
package com.pellevel.youxiclient.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.pellevel.youxiclient.util.LogUtils;
import com.pellevel.youxiclient.util.ProgressDialogUtil;
import com.pellevel.youxiclient.util.okhttp.callback.StringCallback;
import com.pingplusplus.android.PaymentActivity;

import okhttp3.Request;

/**
 * ChargeAdapter请求charge的回调
 */

class ChargeCallback extends StringCallback {

    /**
     * 持有所属ChargeAdapter的引用,便于回调和提供数据
     */
    final ChargeAdapter owner;

    ChargeCallback(ChargeAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(Object response) {
        // Assumes the response arrives as a String, which is passed on unchanged as the charge.
        startPayment((String) response);
    }

    @Override
    public void onError(Request request, Exception e) {
        ProgressDialogUtil.dismissProgress();
    }

    /**
     * 调用Ping++拉起支付
     */
    public void startPayment(String cid) {
        ProgressDialogUtil.dismissProgress();
        LogUtils.e("ChargeAdapter", cid);
        // A null or empty charge starts nothing, so the user stays on the current screen once the
        // dialog is gone.
        if (!TextUtils.isEmpty(cid)) {
            // owner.context must be an Activity because of the cast below. The payment result
            // comes back to that activity's onActivityResult with request code 2184.
            Intent intent = new Intent(owner.context, PaymentActivity.class);
            intent.putExtra(PaymentActivity.EXTRA_CHARGE, cid);
            ((Activity) owner.context).startActivityForResult(intent, 2184);
        }
    }

}
