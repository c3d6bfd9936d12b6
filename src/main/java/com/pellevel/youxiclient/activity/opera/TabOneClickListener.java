/*
 * Switches the confirm screen to delivery type 1, highlighting the express view and recomputing
 * the pay amount.
 */
package com.pellevel.youxiclient.activity.opera;

import android.view.View;

import com.pellevel.youxiclient.util.Utils;

class TabOneClickListener implements View.OnClickListener {
    private final OrderConfirmNativeActivity activity;

    TabOneClickListener(OrderConfirmNativeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A tap while type 1 is already chosen does nothing, so the amount is not recomputed.
        if (activity.deliveryType != 1) {
            activity.expressView.setSelected(true);
            activity.selfPickup.setSelected(false);
            activity.deliveryType = 1;
            activity.updatePayAmount(activity.deliveryType);
            Utils.closeSoftInputFromWindow(activity);
        }
    }
}
