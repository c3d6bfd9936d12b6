package com.pellevel.youxiclient.module.funguide;

import android.widget.CompoundButton;

import com.pellevel.youxiclient.util.Utils;

/**
 * UnionPay chosen (channel 2): the other three channels are unchecked. Paying by UnionPay needs
 * its plugin app, so without it the download dialog is offered.
 */
class UnionPayCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final NewChargeActivity activity;

    UnionPayCheckedListener(NewChargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        if (isChecked) {
            activity.payChannelIndex = 2;
            activity.alipayRadio.setChecked(false);
            activity.wechatRadio.setChecked(false);
            activity.cmbRadio.setChecked(false);
            if (!Utils.isWeixinAvilible(activity, "com.unionpay.uppay")) {
                activity.showInstallPluginDialog();
            }
        }
    }
}
