/*
 * Click handler that forwards to MemberFragment.openIntegral, where the navigation happens.
 */
package com.pellevel.youxiclient.module.funguide;

import android.view.View;

/**
 * 积分: opens the points screen.
 */
class IntegralClick implements View.OnClickListener {
    final MemberFragment fragment;

    IntegralClick(MemberFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.openIntegral();
    }
}
