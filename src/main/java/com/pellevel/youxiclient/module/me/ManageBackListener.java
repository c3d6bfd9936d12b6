/*
 * Back action for the address list's title bar. Clicking it finishes the list activity without
 * setting a result for its caller.
 */
package com.pellevel.youxiclient.module.me;

import android.view.View;

final class ManageBackListener implements View.OnClickListener {
    final ReceiveAddressManageActivity activity;

    ManageBackListener(ReceiveAddressManageActivity activity) {
        this.activity = activity;
    }

    public void onClick(final View v) {
        final ReceiveAddressManageActivity activity1 = activity;
        activity1.finish();
    }
}
