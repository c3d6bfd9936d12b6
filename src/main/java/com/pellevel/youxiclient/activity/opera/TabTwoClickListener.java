/*
 * Switches the confirm screen to delivery type 2, highlighting the self-pickup view and
 * recomputing the pay amount.
 */
package com.pellevel.youxiclient.activity.opera;

import android.view.View;

import com.pellevel.youxiclient.util.Utils;

class TabTwoClickListener implements View.OnClickListener {
    private final OrderConfirmNativeActivity activity;

    TabTwoClickListener(OrderConfirmNativeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A tap while type 2 is already chosen skips all of this, including closing the soft
        // keyboard.
        if (activity.deliveryType != 2) {
            activity.expressView.setSelected(false);
            activity.selfPickup.setSelected(true);
            activity.deliveryType = 2;
            activity.updatePayAmount(activity.deliveryType);
            Utils.closeSoftInputFromWindow(activity);
        }
    }
}
