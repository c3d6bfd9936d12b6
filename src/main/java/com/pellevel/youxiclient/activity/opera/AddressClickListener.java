/*
 * Opens the receive-address management screen for a result when the order confirmation screen's
 * view is clicked.
 */
package com.pellevel.youxiclient.activity.opera;

import android.content.Intent;
import android.view.View;

import com.pellevel.youxiclient.module.me.ReceiveAddressManageActivity;

class AddressClickListener implements View.OnClickListener {
    private final OrderConfirmNativeActivity activity;

    AddressClickListener(OrderConfirmNativeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, ReceiveAddressManageActivity.class);
        // Its result comes back to the activity's onActivityResult under request code 273.
        activity.startActivityForResult(intent, 273);
    }
}
