package com.pellevel.youxiclient.module.Order;

import com.pellevel.youxiclient.view.SecPasswordBox;

/**
 * Verifies each finished pay password entry for the order given at construction.
 */
class PayPasswordFinishListener implements SecPasswordBox.OnPasswordFinishListener {
    private final GeneralOrderPayActivity activity;
    private final String orderId;

    PayPasswordFinishListener(GeneralOrderPayActivity activity, String orderId) {
        this.activity = activity;
        this.orderId = orderId;
    }

    @Override
    public void onPasswordFinished(String psw) {
        activity.verifyPayPassword(psw, orderId);
    }
}
