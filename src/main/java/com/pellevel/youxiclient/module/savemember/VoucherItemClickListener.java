/*
 * When fromMe is false, a tap on a usable voucher whose minimum charge is met by the activity's
 * limit returns the voucher's code and value to the caller and closes the screen. Other taps do
 * nothing.
 */
package com.pellevel.youxiclient.module.savemember;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.pellevel.youxiclient.util.LogUtils;

class VoucherItemClickListener implements AdapterView.OnItemClickListener {
    final VouncherActivity activity;

    VoucherItemClickListener(VouncherActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        if (!activity.fromMe) {
            LogUtils.e("VouncherActivity", "no-fromMe click item");
            // Status 1 marks a usable voucher. The first product info supplies both the threshold
            // and, below, the discount. For example, a limit of 100 with a minimum charge of 80
            // passes, while a limit of 50 fails and the tap is ignored.
            if (activity.adapter.getVoucher(position).getStatus() == 1 &&
                    activity.limit >=
                            activity.adapter.getVoucher(position).getProductInfos().get(0).getMinimumCharge()) {//表示可用&&总消费已满足要求
                // The caller reads couponCode and couponValue from this intent once RESULT_OK
                // arrives.
                Intent intent = new Intent();
                intent.putExtra("couponCode", activity.adapter.getVoucher(position).getCouponCode());
                intent.putExtra("couponValue", activity.adapter.getVoucher(position).getProductInfos().get(0).getPreferentialPrice());
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
            }
        }
    }
}
