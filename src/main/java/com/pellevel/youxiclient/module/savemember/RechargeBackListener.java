/*
 * Click handler that finishes RechargeActivity, closing the recharge screen when its view is
 * tapped.
 */
package com.pellevel.youxiclient.module.savemember;

import android.view.View;

class RechargeBackListener implements View.OnClickListener {
    private final RechargeActivity activity;

    RechargeBackListener(RechargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
