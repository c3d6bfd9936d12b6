/*
 * Responds only to the WeChat button becoming checked: it records channel 1 in payChannelIndex and
 * clears the Alipay, UnionPay and CMB buttons so that only one channel stays checked.
 */
package com.pellevel.youxiclient.module.funguide;

import android.widget.CompoundButton;

/**
 * WeChat Pay chosen (channel 1): the other three channels are unchecked.
 */
class WechatCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final NewChargeActivity activity;

    WechatCheckedListener(NewChargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        if (isChecked) {
            activity.payChannelIndex = 1;
            activity.alipayRadio.setChecked(false);
            activity.unionPayRadio.setChecked(false);
            activity.cmbRadio.setChecked(false);
        }
    }
}
