/*
 * Mirrors the agree checkbox into the order screen's agreeService flag on every change, so that
 * screen always reads the latest choice.
 */
package com.pellevel.youxiclient.activity.opera;

import android.widget.CompoundButton;

class AgreeCheckListener implements CompoundButton.OnCheckedChangeListener {
    final OrderConfirmNativeActivity activity;

    AgreeCheckListener(OrderConfirmNativeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        activity.agreeService = b;
    }
}
