/*
 * Handles NewChargeActivity's pay-order reply: it closes the progress dialog and starts the
 * payment screen.
 */
package com.pellevel.youxiclient.module.funguide;

import android.content.Intent;
import android.text.TextUtils;

import com.pellevel.youxiclient.R;
import com.pellevel.youxiclient.util.LogUtils;
import com.pellevel.youxiclient.util.ProgressDialogUtil;
import com.pellevel.youxiclient.util.okhttp.callback.StringCallback;
import com.pingplusplus.android.PaymentActivity;

import okhttp3.Request;

/**
 * The reply is the Ping++ charge, handed to PaymentActivity; its result comes back to
 * onActivityResult under request code 1.
 */
class PayOrderCallback extends StringCallback {
    final NewChargeActivity activity;

    PayOrderCallback(NewChargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        ProgressDialogUtil.dismissProgress();
        LogUtils.e("NewChargeActivity", (String) response);
        // A null or empty body only closes the dialog, with no payment screen and no toast.
        if (!TextUtils.isEmpty((String) response)) {
            Intent intent = new Intent(activity, PaymentActivity.class);
            // The raw reply text is passed unparsed as the charge extra.
            intent.putExtra(PaymentActivity.EXTRA_CHARGE, (String) response);
            // Request code 1 lets the activity tell this result apart from its other results.
            activity.startActivityForResult(intent, 1);
        }
    }

    @Override
    public void onError(Request request, Exception e) {
        ProgressDialogUtil.dismissProgress();
        // On failure the generic has_false text is shown.
        activity.showToast(activity.getString(R.string.has_false));
    }
}
