/*
 * Confirmation action for an order deletion: choosing any option reads the order id at the click
 * listener's position and asks the adapter to delete it, and cancelling does nothing.
 */
package com.pellevel.youxiclient.adapter;

import com.pellevel.youxiclient.view.AlertPopup;

class DeleteOrderConfirmListener implements AlertPopup.OnAlertActionListener {
    final DeleteOrderClickListener clickListener;

    DeleteOrderConfirmListener(DeleteOrderClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onOptionSelected(int index) {
        clickListener.adapter.deleteOrder(clickListener.adapter.list.get(clickListener.position).getOrderId(), clickListener.position);
    }

    @Override
    public void onCancel() {

    }
}
