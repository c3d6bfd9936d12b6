/*
 * Click handler that closes the dialog held in the activity's dialog field, so that field must be
 * set before the click arrives.
 */
package com.pellevel.youxiclient.module.me;

import android.view.View;

/** Closes the VIP rules dialog. */
class DialogCancelListener implements View.OnClickListener {
    final BuyVipActivity activity;

    DialogCancelListener(BuyVipActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.dialog.dismiss();
    }
}
