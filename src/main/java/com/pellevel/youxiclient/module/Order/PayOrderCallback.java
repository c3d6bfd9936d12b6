/*
 * Starts the Ping++ payment screen when the reply carries a charge. The progress dialog is
 * dismissed first in both callbacks, so no dialog remains whatever the outcome.
 */
package com.pellevel.youxiclient.module.Order;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.pellevel.youxiclient.R;
import com.pellevel.youxiclient.util.ProgressDialogUtil;
import com.pellevel.youxiclient.util.okhttp.callback.StringCallback;
import com.pingplusplus.android.PaymentActivity;

import okhttp3.Request;

/**
 * The reply body is the Ping++ charge, handed to PaymentActivity; its result comes back to the
 * pay screen's onActivityResult under request code 1.
 */
class PayOrderCallback extends StringCallback {
    /**
     * Held as a plain Activity so that the subclasses for ticket, charge and VIP orders can each
     * pass their own pay screen.
     */
    private final Activity activity;

    PayOrderCallback(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        ProgressDialogUtil.dismissProgress();
        String charge = (String) response;
        // An empty reply starts nothing and shows no message, so the user stays on the pay screen.
        if (!TextUtils.isEmpty(charge)) {
            Intent intent = new Intent(activity, PaymentActivity.class);
            intent.putExtra(PaymentActivity.EXTRA_CHARGE, charge);
            activity.startActivityForResult(intent, 1);
        }
    }

    @Override
    public void onError(Request request, Exception e) {
        ProgressDialogUtil.dismissProgress();
        // A request failure shows a generic error text, and no retry is made.
        Toast.makeText(activity, R.string.has_false, Toast.LENGTH_SHORT).show();
    }
}
