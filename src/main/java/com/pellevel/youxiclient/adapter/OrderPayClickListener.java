/*
 * Relays the pay dialog's confirm button to order creation: the entered phone and the selected
 * charge's id, as a string, go to the owner's createOrder. Closing the dialog does nothing.
 */
package com.pellevel.youxiclient.adapter;

import com.pellevel.youxiclient.util.TicOrderPayPopUtils;

/** Pay dialog confirmation → create an order for the selected charge. */
class OrderPayClickListener implements TicOrderPayPopUtils.OnCertainBtnClickListener {
    final ChargeOrderClickListener holder;

    OrderPayClickListener(ChargeOrderClickListener holder) { this.holder = holder; }

    @Override public void onCloseClick() {}

    @Override
    public void onCertainClick(int payType, String phone) {
        holder.owner.createOrder(phone, "" + holder.owner.charges.get(holder.position).getChargeId());
    }
}
