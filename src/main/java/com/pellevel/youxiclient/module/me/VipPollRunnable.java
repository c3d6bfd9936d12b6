package com.pellevel.youxiclient.module.me;

import com.pellevel.youxiclient.util.SharedPreferenceUtil;

/**
 * Waits (up to 10 s) until the stored user detail is in effect, then has the handler show the VIP
 * state.
 */
class VipPollRunnable implements Runnable {
    final BuyVipActivity activity;

    VipPollRunnable(BuyVipActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        for (int i = 0; i < 100 && !SharedPreferenceUtil.getInstance("USERINFO").getIsEffectVipEndTime(); i++) {
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                return;
            }
        }
        activity.handler.sendEmptyMessage(1);
    }
}
