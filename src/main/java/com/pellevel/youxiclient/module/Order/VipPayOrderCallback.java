package com.pellevel.youxiclient.module.Order;

/**
 * The Ping++ charge of a VIP order, handed on as PayOrderCallback does.
 */
class VipPayOrderCallback extends PayOrderCallback {
    VipPayOrderCallback(VipOrderPayActivity activity) {
        super(activity);
    }
}
