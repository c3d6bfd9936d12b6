/*
 * Click handler that calls the detail screen's cancelOrder with the activity's orderId as it
 * stands at click time.
 */
package com.pellevel.youxiclient.activity.opera;

import android.view.View;

class OrderDetailPayClickListener implements View.OnClickListener {
    private final OrderDetailActivity activity;

    OrderDetailPayClickListener(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.cancelOrder(activity.orderId);
    }
}
