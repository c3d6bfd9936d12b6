/*
 * Closes the dialog held in RechargeActivity's dialog field when clicked; that field must be
 * non-null by then.
 */
package com.pellevel.youxiclient.module.savemember;

import android.view.View;

class RechargeDismissListener implements View.OnClickListener {
    private final RechargeActivity activity;

    RechargeDismissListener(RechargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.dialog.dismiss();
    }
}
