/*
 * Closes the voucher screen on tap without setting a result, so a caller waiting for one gets the
 * default cancelled result.
 */
package com.pellevel.youxiclient.module.savemember;

import android.view.View;

class VoucherCloseClickListener implements View.OnClickListener {
    final VouncherActivity activity;

    VoucherCloseClickListener(VouncherActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
