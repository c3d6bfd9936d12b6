/*
 * Click handler that passes the back tap to the confirm screen's goBack, which decides where to
 * go.
 */
package com.pellevel.youxiclient.activity.opera;

import android.view.View;

class OrderConfirmBackListener implements View.OnClickListener {
    private final OrderConfirmActivity activity;

    OrderConfirmBackListener(OrderConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.goBack();
    }
}
