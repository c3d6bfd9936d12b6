/*
 * Back action for the address detail title bar. It calls the activity's finish(), which also saves
 * the default address when one is marked.
 */
package com.pellevel.youxiclient.module.me;

import android.view.View;

 final class DetailBackListener implements View.OnClickListener {
    final ReceiveAddressDetailActivity activity;

    DetailBackListener(final ReceiveAddressDetailActivity activity) {
        this.activity = activity;
    }

    public void onClick(final View v) {
        final ReceiveAddressDetailActivity activity1 = activity;
        activity1.finish();
    }
}
