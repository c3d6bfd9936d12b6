/*
 * Handles the screening list reply for TicKetSelectActivity, storing the parsed ScreenListBean on
 * the activity. On error code 200 with a non-empty list, the entries are appended to screenItems,
 * the date adapter refreshes its selection, and tickets for the first screening are requested
 * through loadTickets.
 */
package com.pellevel.youxiclient.activity.opera;

import com.google.gson.Gson;
import com.pellevel.youxiclient.R;
import com.pellevel.youxiclient.entity.ScreenListBean;
import com.pellevel.youxiclient.util.LogUtils;
import com.pellevel.youxiclient.util.okhttp.callback.StringCallback;

import okhttp3.Request;

class ScreeningListCallback extends StringCallback {
    final TicKetSelectActivity activity;
    ScreeningListCallback(TicKetSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        handleScreeningListResponse((String) response);
    }

    @Override
    public void onError(Request request, Exception e) {
        activity.showToastT(activity.getString(R.string.has_false));
    }

    public void handleScreeningListResponse(String response) {
        LogUtils.e("TicKetSelectActivity", response);
        Gson gson = new Gson();
        activity.screenList = gson.fromJson(response, ScreenListBean.class);
        switch (activity.screenList.getStatus().getErrorCode()) {
            case 200:
                // A missing or empty list only shows a no-schedule toast and returns early, so no
                // tickets load and screenItems stays unchanged.
                if (activity.screenList == null || activity.screenList.getBody().getList() == null || activity.screenList.getBody().getList().size() == 0) {
                    activity.showToastT("当前戏无排期");
                    return;
                }
                // Items are appended rather than replaced, so a second successful reply without
                // clearing screenItems would add them twice.
                activity.screenItems.addAll(activity.screenList.getBody().getList());
                activity.screenAdapter.refreshSelection();
                activity.loadTickets(activity.screenList.getBody().getList().get(0).getScreeningId());
                break;
            default:
                activity.showToastT(activity.screenList.getStatus().getErrorText());
                break;
        }
    }
}
