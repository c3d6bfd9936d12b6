/*
 * Updates the buy-VIP screen from the stored current user when message 1 arrives; other message
 * ids are ignored.
 */
package com.pellevel.youxiclient.module.me;

import android.os.Handler;
import android.os.Message;

import com.pellevel.youxiclient.R;
import com.pellevel.youxiclient.bean.GetUserDetail;
import com.pellevel.youxiclient.util.SharedPreferenceUtil;

/**
 * Message 1 (the stored user is up to date) shows the user's VIP state; a VIP cannot buy again.
 */
class BuyVipHandler extends Handler {
    final BuyVipActivity activity;

    BuyVipHandler(BuyVipActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what != 1) {
            return;
        }
        // getInstance for USERINFO is called before the static getNowUser reads the stored user.
        SharedPreferenceUtil.getInstance("USERINFO");
        GetUserDetail user = SharedPreferenceUtil.getNowUser();
        // Because the comparison is written as "1".equals, a null isVip falls through to the
        // not-VIP text.
        if ("1".equals(user.isVip)) {
            activity.vipStatusView.setText("已开通VIP，有效期至" + user.endTime);
            // The gray background together with setClickable(false) stops a second purchase.
            activity.buyButton.setBackgroundResource(R.color.gray);
            activity.buyButton.setClickable(false);
        } else {
            activity.vipStatusView.setText("未开通VIP");
        }
    }
}
