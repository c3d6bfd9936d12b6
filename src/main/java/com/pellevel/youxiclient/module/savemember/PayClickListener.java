/*
 * Opens the payment popup for the member purchase over the activity's decor view, and connects the
 * popup's confirm button to PayCertainListener.
 */
package com.pellevel.youxiclient.module.savemember;

import android.view.View;

import com.pellevel.youxiclient.util.TicOrderPayPopUtils;

class PayClickListener implements View.OnClickListener {
    final MemberActivity activity;

    PayClickListener(MemberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // VipInfoCallback must have set vipInfo before this tap, or the call chain throws. If the
        // price is an integer type, both 9900 and 9950 show as 99.
        TicOrderPayPopUtils payPopUtils = new TicOrderPayPopUtils(activity, "" + activity.vipInfo.getBody().getItem().getPrice() / 100, true);
        payPopUtils.setOnCertainBtnClickListener(new PayCertainListener(this));
        payPopUtils.show(activity.getWindow().getDecorView());
    }
}
