/*
 * Fills the ticket fragment from a ticket-list answer. The same response is parsed twice, once as
 * GetTicketListResponse for the tickets and once as ScreenTicketListBean for the screen entries,
 * and both lists are refreshed together. The title shows the first ticket's opera title, or
 * "暂无可售票" when there are no tickets.
 */
package com.pellevel.youxiclient.module.opear;

import android.view.View;

import com.google.gson.Gson;
import com.pellevel.youxiclient.bean.GetTicketListResponse;
import com.pellevel.youxiclient.entity.ScreenTicketListBean;
import com.pellevel.youxiclient.util.okhttp.callback.StringCallback;

import okhttp3.Request;

/**
 * Lists the tickets of the fragment's show date under the opera's title.
 */
class opearFragmentTicketStringCallback extends StringCallback {
    final OpearTicketFragment fragment;

    opearFragmentTicketStringCallback(OpearTicketFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(Request request, Exception e) {
        fragment.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onResponse(String response) {
        // Reuses onError only to hide the progress bar, so it is hidden whatever the answer says.
        onError(null, null);
        Gson gson = new Gson();
        GetTicketListResponse list = gson.fromJson(response, GetTicketListResponse.class);
        // An error code returns before clearing, so the lists and title shown before stay in
        // place.
        if (list.status.errorCode != 200) {
            fragment.showToast(list.status.errorText);
            return;
        }
        fragment.tickets.clear();
        fragment.screenTickets.clear();
        if (list.body.list != null) {
            fragment.tickets.addAll(list.body.list);
            // The second parse of the same text fills screenTickets in step with tickets, so one
            // position refers to the same ticket in both lists.
            fragment.screenTickets.addAll(gson.fromJson(response, ScreenTicketListBean.class).getBody().getList());
        }
        // When body.list is null, both lists stay empty and the no-tickets text is shown.
        fragment.titleText.setText(fragment.tickets.isEmpty() ? "暂无可售票" : fragment.tickets.get(0).operaTitle);
        fragment.ticketAdapter.notifyDataSetChanged();
    }
}
