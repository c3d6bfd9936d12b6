/*
 * Opens OrderDetailActivity for the tapped row. It passes the order's id, created time, union
 * status and total price, and starts the activity for a result with request code 1638.
 */
package com.pellevel.youxiclient.module.funguide;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.pellevel.youxiclient.activity.opera.OrderDetailActivity;

class TicketOrderItemClickListener implements AdapterView.OnItemClickListener {
    private final TicketOrderActivity activity;

    TicketOrderItemClickListener(TicketOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(activity, OrderDetailActivity.class);
        // Appending "" makes the numeric id a String extra, so OrderId has to be read back as a
        // string.
        intent.putExtra("OrderId", activity.adapter.getOrder(position).getOrderId() + "");
        intent.putExtra("ordertime", activity.adapter.getOrder(position).getCreatedTime());
        intent.putExtra("orderstate", activity.adapter.getOrder(position).getUnionOrderStatus());
        intent.putExtra("price", activity.adapter.getOrder(position).getTotalPrice());
        activity.startActivityForResult(intent, 1638);
    }


}
