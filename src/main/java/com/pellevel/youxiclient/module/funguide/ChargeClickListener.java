package com.pellevel.youxiclient.module.funguide;

import android.view.View;

/**
 * 确认充值: creates the charge order for the loaded rule; before any rule has loaded there is
 * nothing to charge.
 */
class ChargeClickListener implements View.OnClickListener {
    final NewChargeActivity activity;

    ChargeClickListener(NewChargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.chargeId == -1) {
            activity.showToast("暂无可充值的会员规则");
        } else {
            activity.createChargeOrder();
        }
    }
}
