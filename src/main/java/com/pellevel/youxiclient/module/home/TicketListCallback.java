/*
 * Completes a ticket list request for HomeFragmentNew. On error it dismisses the progress dialog,
 * clears dataLoaded, shows the empty state and stops both refresh spinners. On a response it stops
 * the spinners, marks data as loaded and parses the JSON with Gson into the fragment's
 * ticketResponse. It then shows either the page or the empty state.
 */
package com.pellevel.youxiclient.module.home;

import com.google.gson.Gson;
import com.pellevel.youxiclient.bean.TicketListBean;
import com.pellevel.youxiclient.util.LogUtils;
import com.pellevel.youxiclient.util.ProgressDialogUtil;
import com.pellevel.youxiclient.util.okhttp.callback.StringCallback;

import okhttp3.Request;

class TicketListCallback extends StringCallback {
    final HomeFragmentNew fragment;

    TicketListCallback(HomeFragmentNew homeFragmentNew) {
        fragment = homeFragmentNew;
    }

    @Override
    public void onResponse(Object obj) {
        handleTicketResponse((String) obj);
    }

    @Override
    public void onError(Request request, Exception e) {
        ProgressDialogUtil.dismissProgress();
        fragment.dataLoaded = false;
        fragment.showEmptyState(true);
        fragment.refreshView.onFooterRefreshComplete();
        fragment.refreshView.onHeaderRefreshComplete();
    }

    public void handleTicketResponse(String response) {
        fragment.refreshView.onFooterRefreshComplete();
        fragment.refreshView.onHeaderRefreshComplete();
        ProgressDialogUtil.dismissProgress();
        fragment.dataLoaded = true;
        LogUtils.e("HomeFragmentNew", response);
        Gson gson = new Gson();
        fragment.ticketResponse = gson.fromJson(response, TicketListBean.class);
        switch (fragment.ticketResponse.getStatus().getErrorCode()) {
            case 200:
                // Only an empty first page counts as no data. Example: at pageIndex 2, an empty
                // list keeps the 40 items already shown and appends nothing.
                if (fragment.pageIndex == 0 && (fragment.ticketResponse.getBody().getList() == null || fragment.ticketResponse.getBody().getList().size() == 0)) {
                    fragment.showEmptyState(true);
                } else {
                    fragment.showEmptyState(false);
                    fragment.showTickets(fragment.ticketResponse.getBody().getList());
                }
                break;
            default:
                // Any status other than 200 hides the list and shows the server's error text as a
                // toast.
                fragment.showEmptyState(true);
                fragment.showToast(fragment.ticketResponse.getStatus().getErrorText());
                break;
        }
    }
}
