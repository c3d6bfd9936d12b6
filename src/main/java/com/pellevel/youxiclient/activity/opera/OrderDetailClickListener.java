/*
 * Click handler on the order detail screen that opens the pay pop-up through the activity's
 * showPayPop.
 */
package com.pellevel.youxiclient.activity.opera;

import android.view.View;

class OrderDetailClickListener implements View.OnClickListener {
    private final OrderDetailActivity activity;

    OrderDetailClickListener(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showPayPop();
    }
}
