/*
 * Handles the ticket price reply for one screening on TicKetSelectActivity, storing the parsed
 * ScreenTicketListBean on the activity. On error code 200, priceItems is replaced with the
 * returned list and the price adapter is notified. Other codes and transport errors only show a
 * toast.
 */
package com.pellevel.youxiclient.activity.opera;

import com.google.gson.Gson;
import com.pellevel.youxiclient.R;
import com.pellevel.youxiclient.entity.ScreenTicketListBean;
import com.pellevel.youxiclient.util.LogUtils;
import com.pellevel.youxiclient.util.okhttp.callback.StringCallback;

import okhttp3.Request;

class ScreeningTicketCallback extends StringCallback {
    final TicKetSelectActivity activity;
    ScreeningTicketCallback(TicKetSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        handleTicketListResponse((String) response);
    }

    @Override
    public void onError(Request request, Exception e) {
        activity.showToastT(activity.getString(R.string.has_false));
    }

    public void handleTicketListResponse(String response) {
        LogUtils.e("TicKetSelectActivity", response);
        Gson gson = new Gson();
        activity.ticketList = gson.fromJson(response, ScreenTicketListBean.class);
        switch (activity.ticketList.getStatus().getErrorCode()) {
            case 200:
                // For a missing or empty list a no-schedule toast is shown, but priceItems is
                // still cleared and the adapter notified, so prices from the previously chosen
                // date do not stay on screen.
                if (activity.ticketList == null || activity.ticketList.getBody().getList() == null || activity.ticketList.getBody().getList().size() == 0) {
                    activity.showToastT("该日暂无排期");
                    activity.priceItems.clear();
                    // The copy runs only for a non-null list, and in this branch that list is
                    // empty, so priceItems stays empty.
                    if (activity.ticketList.getBody().getList() != null) {
                        activity.priceItems.addAll(activity.ticketList.getBody().getList());
                    }
                    activity.priceAdapter.notifyDataSetChanged();
                    return;
                }
                activity.priceItems.clear();
                activity.priceItems.addAll(activity.ticketList.getBody().getList());
                activity.priceAdapter.notifyDataSetChanged();
                break;
            default:
                activity.showToastT(activity.ticketList.getStatus().getErrorText());
                break;
        }
    }
}
