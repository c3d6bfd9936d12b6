package com.pellevel.youxiclient.activity.opera;

import com.pellevel.youxiclient.util.TicOrderPayPopUtils;

class OrderConfirmPayPopListener implements TicOrderPayPopUtils.OnCertainBtnClickListener {
    private final OrderConfirmNativeActivity activity;

    OrderConfirmPayPopListener(OrderConfirmNativeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCertainClick(int type, String remarkTxt) {
        // Type 3822 opens password input. Every other type goes to createPingxxOrder with the
        // entered remark.
        if (type == 3822) {
            //输入密码
            activity.showPasswordInput();
        } else {
            //第三方支付
            activity.createPingxxOrder(activity.orderId, remarkTxt);
        }
    }

    @Override
    public void onCloseClick() {
        // Closing the pop-up opens the unpaid order (state 0) in its detail page with the pay countdown.
        activity.toOrderDetail(0);
    }
}
