/*
 * Routes the detail screen's pay pop-up buttons: type 3822 goes to showPasswordInput, and every
 * other type goes to createPingxxPay with the remark, both using the orderId read at click time.
 */
package com.pellevel.youxiclient.activity.opera;

import com.pellevel.youxiclient.util.TicOrderPayPopUtils;

class OrderDetailPayPopListener implements TicOrderPayPopUtils.OnCertainBtnClickListener {
    private final OrderDetailActivity activity;

    OrderDetailPayPopListener(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCertainClick(int type, String remarkTxt) {
        if (type == 3822) {
            //输入密码
            activity.showPasswordInput(activity.orderId);
        } else {
            //第三方支付
            activity.createPingxxPay(activity.orderId, remarkTxt);
        }
    }

    /**
     * Closing the pop-up does nothing here.
     */
    @Override
    public void onCloseClick() {

    }
}
