package com.pellevel.youxiclient.module.funguide;

import android.widget.CompoundButton;

/**
 * Alipay chosen (channel 0): the other three channels are unchecked, as the buttons share no group.
 */
class AlipayCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final NewChargeActivity activity;

    AlipayCheckedListener(NewChargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        if (isChecked) {
            activity.payChannelIndex = 0;
            activity.wechatRadio.setChecked(false);
            activity.unionPayRadio.setChecked(false);
            activity.cmbRadio.setChecked(false);
        }
    }
}
