/*
 * Connects the payment keyboard's two extra actions to the order confirmation screen: a forgotten
 * password opens VerifyLoginPswActivity, and cancelling payment moves to the order detail page.
 */
package com.pellevel.youxiclient.activity.opera;

import android.content.Intent;

import com.pellevel.youxiclient.module.savemember.VerifyLoginPswActivity;
import com.pellevel.youxiclient.util.KeyBoardUtils;

class KeyBoardForgetListener implements KeyBoardUtils.OnForgetPswListener {
    final OrderConfirmNativeActivity activity;

    KeyBoardForgetListener(OrderConfirmNativeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onForgetPsw() {
        // A new Intent is built on each call, so each tap starts its own verification screen.
        Intent intent4 = new Intent(activity, VerifyLoginPswActivity.class);
        activity.startActivity(intent4);
    }

    @Override
    public void onCancelPay() {
        // Cancelling from the keyboard leaves the unpaid order (state 0) to its detail page.
        activity.toOrderDetail(0);
    }
}
