/*
 * Click handler that starts the confirm screen's order validation through validateOrder and holds
 * no state of its own.
 */
package com.pellevel.youxiclient.activity.opera;

import android.view.View;

class SubmitClickListener implements View.OnClickListener{
    private final OrderConfirmNativeActivity activity;

    SubmitClickListener(OrderConfirmNativeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.validateOrder();
    }
}
