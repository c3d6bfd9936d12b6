/*
 * Resets the ticket choice when another screening date is picked, then loads that date's tickets.
 * The old selection is cleared, the total recomputed, the buy button greyed and disabled, and the
 * chosen-ticket list hidden. As a result, nothing from the previous date can be ordered while the
 * new prices load.
 */
package com.pellevel.youxiclient.activity.opera;

import android.view.View;

import com.pellevel.youxiclient.R;
import com.pellevel.youxiclient.adapter.ScreenDateAdapter;

class ScreeningSelectListener implements ScreenDateAdapter.DateSelectListener {
    final TicKetSelectActivity activity;
    ScreeningSelectListener(TicKetSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateSelected(int position) {
        activity.screenRecycler.scrollToPosition(position);
        activity.clearSelection();
        activity.ticketListAdapter.notifyDataSetChanged();
        activity.updateTotal();
        activity.okText.setBackgroundResource(R.drawable.buy_bg_gray);
        activity.okText.setClickable(false);
        activity.ticketListView.setVisibility(View.GONE);
        activity.loadTickets(activity.screenList.getBody().getList().get(position).getScreeningId());
    }
}
