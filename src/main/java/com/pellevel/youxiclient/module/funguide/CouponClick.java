/*
 * Click handler that forwards to MemberFragment.openCoupon, where the navigation happens.
 */
package com.pellevel.youxiclient.module.funguide;

import android.view.View;

/**
 * 红包: opens the user's vouchers.
 */
class CouponClick implements View.OnClickListener {
    final MemberFragment fragment;

    CouponClick(MemberFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.openCoupon();
    }
}
