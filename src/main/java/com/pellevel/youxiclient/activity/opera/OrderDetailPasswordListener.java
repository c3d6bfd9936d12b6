/*
 * Once the secure password box is fully entered, forwards the typed password and the order id
 * fixed at construction to the detail screen's verifyPayPassword.
 */
package com.pellevel.youxiclient.activity.opera;

import com.pellevel.youxiclient.view.SecPasswordBox;

class OrderDetailPasswordListener implements SecPasswordBox.OnPasswordFinishListener{
    private final OrderDetailActivity activity;
    private final String orderId;

    OrderDetailPasswordListener(OrderDetailActivity activity, String orderId) {
        this.activity = activity;
        this.orderId = orderId;
    }

    @Override
    public void onPasswordFinished(String psw) {
        activity.verifyPayPassword(psw, orderId);
    }
}
