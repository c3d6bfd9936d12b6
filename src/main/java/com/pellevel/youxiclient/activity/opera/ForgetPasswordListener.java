package com.pellevel.youxiclient.activity.opera;

import android.content.Intent;

import com.pellevel.youxiclient.module.savemember.VerifyLoginPswActivity;
import com.pellevel.youxiclient.util.KeyBoardUtils;

/**
 * "Forgot pay password" on the keyboard opens the login password check; cancelling only closes
 * the keyboard.
 */
class ForgetPasswordListener implements KeyBoardUtils.OnForgetPswListener {
    private final OrderConfirmActivity activity;

    ForgetPasswordListener(OrderConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onForgetPsw() {
        activity.startActivity(new Intent(activity, VerifyLoginPswActivity.class));
    }

    @Override
    public void onCancelPay() {
    }
}
