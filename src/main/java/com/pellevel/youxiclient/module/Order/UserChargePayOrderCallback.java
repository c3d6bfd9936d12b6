package com.pellevel.youxiclient.module.Order;

/**
 * The Ping++ charge of a charge order, handed on as PayOrderCallback does.
 */
class UserChargePayOrderCallback extends PayOrderCallback {
    UserChargePayOrderCallback(GeneralOrderPayActivity activity) {
        super(activity);
    }
}
