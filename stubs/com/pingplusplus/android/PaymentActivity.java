/*
 * Stand-in for the Ping++ payment screen (com.pingplusplus.android.PaymentActivity): billing,
 * which cannot be had here. It takes no payment: a charge is answered unpaid (pay_result
 * "cancel"), a missing charge "fail". Only a test's own call to setNextPaymentPaidForTest makes
 * the next charge answer "success". The answer comes back as RESULT_OK with the extras.
 */
package com.pingplusplus.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

public class PaymentActivity extends Activity {
    public static final String EXTRA_CHARGE = "com.pingplusplus.android.PaymentActivity.CHARGE";

    private static boolean nextPaymentPaid;

    /**
     * For tests only: the next charge is answered paid.
     */
    public static synchronized void setNextPaymentPaidForTest(boolean paid) {
        nextPaymentPaid = paid;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent result = new Intent();
        if (TextUtils.isEmpty(getIntent().getStringExtra(EXTRA_CHARGE))) {
            result.putExtra("pay_result", "fail");
            result.putExtra("error_msg", "invalid_charge");
        } else {
            synchronized (PaymentActivity.class) {
                result.putExtra("pay_result", nextPaymentPaid ? "success" : "cancel");
                nextPaymentPaid = false;
            }
        }
        setResult(RESULT_OK, result);
        finish();
    }
}
