/*
 * Opens the voucher screen for a result, passing the order's totalPrice as the limit and fromMe as
 * false, and the result returns to onActivityResult under request code 546.
 */
package com.pellevel.youxiclient.activity.opera;

import android.content.Intent;
import android.view.View;

import com.pellevel.youxiclient.module.savemember.VouncherActivity;

class VoucherClickListener implements View.OnClickListener {
    private final OrderConfirmNativeActivity activity;

    VoucherClickListener(OrderConfirmNativeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, VouncherActivity.class);
        intent.putExtra("limit", activity.totalPrice);
        intent.putExtra("fromMe", false);
        activity.startActivityForResult(intent, 546);
    }
}
