/*
 * Item click handler for MyOrderFragment's order list. It reads the tapped row from orderAdapter
 * and starts OrderDetailActivity with four extras.
 */
package com.pellevel.youxiclient.module.funguide;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.pellevel.youxiclient.activity.opera.OrderDetailActivity;
import com.pellevel.youxiclient.bean.GetTicketOrderListResponse;

/**
 * Opens the tapped order's detail with the same extras the ticket order list passes.
 */
class OrderItemClickListener implements AdapterView.OnItemClickListener {
    final MyOrderFragment fragment;

    OrderItemClickListener(MyOrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row position is used as given to look up the order bean.
        GetTicketOrderListResponse.BodyBean.ListBean order = fragment.orderAdapter.getOrder(position);
        Intent intent = new Intent(fragment.getActivity(), OrderDetailActivity.class);
        // The id is turned into a String (1234 becomes "1234"). The keys "OrderId", "ordertime",
        // "orderstate" and "price" must match what OrderDetailActivity reads.
        intent.putExtra("OrderId", order.getOrderId() + "");
        intent.putExtra("ordertime", order.getCreatedTime());
        intent.putExtra("orderstate", order.getUnionOrderStatus());
        intent.putExtra("price", order.getTotalPrice());
        fragment.startActivity(intent);
    }
}
