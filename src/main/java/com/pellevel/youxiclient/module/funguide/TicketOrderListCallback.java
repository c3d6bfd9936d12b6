/*
 * Handles the ticket order list reply. The progress bar is hidden on both reply and failure. On
 * code 200 the activity's orders list is replaced by the returned list and the adapter is
 * notified.
 */
package com.pellevel.youxiclient.module.funguide;

import android.view.View;

import com.google.gson.Gson;
import com.pellevel.youxiclient.bean.GetTicketOrderListResponse;
import com.pellevel.youxiclient.util.LogUtils;
import com.pellevel.youxiclient.util.okhttp.callback.StringCallback;

import okhttp3.Request;

class TicketOrderListCallback extends StringCallback {
    private final TicketOrderActivity activity;

    TicketOrderListCallback(TicketOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        handleOrderList((String) response);
    }

    @Override
    public void onError(Request request, Exception e) {
        activity.progressBar.setVisibility(View.GONE);
    }

    public void handleOrderList(String response) {
        activity.progressBar.setVisibility(View.GONE);
        LogUtils.e("TicketOrderActivity", response);
        GetTicketOrderListResponse bean = new Gson().fromJson(response, GetTicketOrderListResponse.class);
        // Codes other than 200 are ignored with no message, leaving the previous orders on screen.
        switch (bean.getStatus().getErrorCode()) {
            case 200:
                // Clear then addAll changes the existing orders list in place rather than
                // assigning a new list.
                activity.orders.clear();
                activity.orders.addAll(bean.getBody().getList());
                activity.adapter.notifyDataSetChanged();
                break;
        }
    }

}
