/*
 * Closes the order confirmation screen when the attached view is clicked.
 */
package com.pellevel.youxiclient.activity.opera;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final OrderConfirmNativeActivity activity;

    CloseClickListener(OrderConfirmNativeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
