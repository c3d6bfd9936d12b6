/*
 * Loads MyOrderFragment's ticket orders from one reply, filling its orders list and refreshing
 * orderAdapter.
 */
package com.pellevel.youxiclient.module.funguide;

import android.view.View;

import com.google.gson.Gson;
import com.pellevel.youxiclient.bean.GetTicketOrderListResponse;
import com.pellevel.youxiclient.util.LogUtils;
import com.pellevel.youxiclient.util.okhttp.callback.StringCallback;

import okhttp3.Request;

/**
 * Replaces the shown orders with the reply's list on 200; other codes and errors only hide the
 * spinner.
 */
class OrderListCallback extends StringCallback {
    final MyOrderFragment fragment;

    OrderListCallback(MyOrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object response) {
        // The spinner is hidden first on every reply. The fragment's tag labels the log line.
        fragment.progressBar.setVisibility(View.GONE);
        LogUtils.e(fragment.tag, (String) response);
        GetTicketOrderListResponse bean = new Gson().fromJson((String) response, GetTicketOrderListResponse.class);
        if (bean.getStatus().getErrorCode() == 200) {
            // The list is replaced rather than appended. A non-200 reply keeps the old rows and
            // shows no message.
            fragment.orders.clear();
            fragment.orders.addAll(bean.getBody().getList());
            fragment.orderAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onError(Request request, Exception e) {
        fragment.progressBar.setVisibility(View.GONE);
    }
}
