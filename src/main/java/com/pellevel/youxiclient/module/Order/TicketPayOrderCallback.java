package com.pellevel.youxiclient.module.Order;

/**
 * The Ping++ charge of a ticket order, handed on as PayOrderCallback does.
 */
class TicketPayOrderCallback extends PayOrderCallback {
    TicketPayOrderCallback(GeneralOrderPayActivity activity) {
        super(activity);
    }
}
