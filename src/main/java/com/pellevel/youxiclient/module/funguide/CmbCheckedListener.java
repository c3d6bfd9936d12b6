/*
 * Checked-change handler for one of the four pay-channel buttons in NewChargeActivity.
 */
package com.pellevel.youxiclient.module.funguide;

import android.widget.CompoundButton;

/**
 * China Merchants Bank chosen (channel 3): the other three channels are unchecked.
 */
class CmbCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final NewChargeActivity activity;

    CmbCheckedListener(NewChargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // Unchecking fires this listener too. Only the checked case acts, so the setChecked(false)
        // calls below do nothing further here.
        if (isChecked) {
            // Index 3 picks "cmb_wallet" from CreateChargeOrderCallback.CHANNELS.
            activity.payChannelIndex = 3;
            activity.alipayRadio.setChecked(false);
            activity.wechatRadio.setChecked(false);
            activity.unionPayRadio.setChecked(false);
        }
    }
}
