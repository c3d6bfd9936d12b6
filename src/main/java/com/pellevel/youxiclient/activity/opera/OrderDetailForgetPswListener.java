/*
 * Password keyboard callbacks for the order detail screen: forgetting the password opens the
 * login-password verification screen, and cancelling payment is ignored.
 */
package com.pellevel.youxiclient.activity.opera;

import android.content.Intent;

import com.pellevel.youxiclient.module.savemember.VerifyLoginPswActivity;
import com.pellevel.youxiclient.util.KeyBoardUtils;

class OrderDetailForgetPswListener implements KeyBoardUtils.OnForgetPswListener {
    private final OrderDetailActivity activity;

    OrderDetailForgetPswListener(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onForgetPsw() {
        Intent intent = new Intent(activity, VerifyLoginPswActivity.class);
        // Started without a result, so the detail screen hears nothing back.
        activity.startActivity(intent);
    }

    @Override
    public void onCancelPay() {

    }
}
