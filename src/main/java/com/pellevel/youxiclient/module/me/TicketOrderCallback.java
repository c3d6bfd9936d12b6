/*
 * HTTP string callback for the ticket order list. The fragment's progress bar is hidden on a
 * network error and on every reply. On code 200 the fragment's orders list is refilled and a new
 * MyOrderAdapter over the reply's list is set on the list view. On 401 or 1213145 the fragment's
 * login-expired handler runs with 1638, and other codes change nothing.
 */
package com.pellevel.youxiclient.module.me;

import android.view.View;

import com.google.gson.Gson;
import com.pellevel.youxiclient.adapter.MyOrderAdapter;
import com.pellevel.youxiclient.bean.GetTicketOrderListResponse;
import com.pellevel.youxiclient.util.LogUtils;
import com.pellevel.youxiclient.util.okhttp.callback.StringCallback;

import okhttp3.Request;

/**
 * The user's ticket orders: each reply replaces the list shown.
 */
class TicketOrderCallback extends StringCallback {
    final MyCountFragment fragment;

    TicketOrderCallback(MyCountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object response) {
        handleResponse((String) response);
    }

    @Override
    public void onError(Request request, Exception e) {
        fragment.progressBar.setVisibility(View.GONE);
    }

    public void handleResponse(String response) {
        LogUtils.e("MyCountFragment", response);
        fragment.progressBar.setVisibility(View.GONE);
        GetTicketOrderListResponse res = new Gson().fromJson(response, GetTicketOrderListResponse.class);
        switch (res.getStatus().getErrorCode()) {
            case 200:
                fragment.orders.clear();
                fragment.orders.addAll(res.getBody().getList());
                // The adapter is given the reply's own list rather than fragment.orders, which
                // holds the same items after the addAll above.
                fragment.orderAdapter = new MyOrderAdapter(fragment.getActivity(), res.getBody().getList());
                fragment.listView.setAdapter(fragment.orderAdapter);
                break;
            case 401:
            case 1213145:
                fragment.loginOverDueOrOtherDevLogin(res.getStatus().getErrorCode(), 1638);
                break;
        }
    }
}
