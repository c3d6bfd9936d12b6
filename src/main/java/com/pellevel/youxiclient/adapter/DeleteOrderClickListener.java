/*
 * Delete-button handler for one order row: with a network connection it shows a confirmation popup
 * whose confirm action goes to DeleteOrderConfirmListener; without one the tap does nothing.
 */
package com.pellevel.youxiclient.adapter;

import android.app.Activity;
import android.view.View;

import com.pellevel.youxiclient.util.NetUtil;
import com.pellevel.youxiclient.view.AlertPopup;

class DeleteOrderClickListener implements View.OnClickListener {
    final MyOrderAdapter adapter;

    final int position;

    DeleteOrderClickListener(MyOrderAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
    @Override
    public void onClick(View view) {
            if (NetUtil.hasNet(adapter.context)) {
                // The cast requires the adapter's context to be an Activity.
                AlertPopup.showPopup((Activity) adapter.context, "确定删除订单", "删除",
                        null, new DeleteOrderConfirmListener(this));
            }
    }
}
