package com.pellevel.youxiclient.module.funguide;

import android.view.View;

/**
 * 充值: checks for a pay password first, then opens the charge screen or the login-password check.
 */
class ChargeClick implements View.OnClickListener {
    final MemberFragment fragment;

    ChargeClick(MemberFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.onPayPasswordClick();
    }
}
