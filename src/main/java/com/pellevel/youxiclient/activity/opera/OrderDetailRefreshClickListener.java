/*
 * Click handler that delegates to the order detail screen's goBack and does nothing else.
 */
package com.pellevel.youxiclient.activity.opera;

import android.view.View;

class OrderDetailRefreshClickListener implements View.OnClickListener {
    private final OrderDetailActivity activity;

    OrderDetailRefreshClickListener(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.goBack();
    }
}
