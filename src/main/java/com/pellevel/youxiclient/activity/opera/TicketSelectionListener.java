/*
 * Keeps TicKetSelectActivity's selectedTickets in step with the price list. Selecting a price adds
 * that item, shows the chosen-ticket list and enables the buy button, while deselecting removes
 * the item; the total is recomputed either way.
 */
package com.pellevel.youxiclient.activity.opera;

import android.view.View;

import com.pellevel.youxiclient.R;
import com.pellevel.youxiclient.adapter.TicketPriceAdapter;
import com.pellevel.youxiclient.util.LogUtils;

class TicketSelectionListener implements TicketPriceAdapter.OnTicketSelectListener {
    final TicKetSelectActivity activity;
    TicketSelectionListener(TicKetSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTicketSelected(int position) {
        activity.ticketListView.setVisibility(View.VISIBLE);
        activity.selectedTickets.add(activity.priceItems.get(position));
        LogUtils.e("TicKetSelectActivity", "" + activity.priceItems.get(position).getTicketCount());
        activity.ticketListAdapter.notifyDataSetChanged();
        activity.okText.setBackgroundResource(R.drawable.buy_bg);
        activity.okText.setClickable(true);
        activity.updateTotal();
    }

    @Override
    public void onTicketDeselected(int position) {
        LogUtils.e("TicKetSelectActivity", "" + activity.priceItems.get(position).getTicketCount());
        // The buy count is reset to 1 before removal, so reselecting the same price starts again
        // from one ticket.
        activity.priceItems.get(position).setBuyNum(1);
        activity.selectedTickets.remove(activity.priceItems.get(position));
        activity.ticketListAdapter.notifyDataSetChanged();
        // The list is hidden and the button greyed and disabled only when the last selection goes,
        // which keeps OrderConfirmClickListener from reading an empty selection.
        if (activity.selectedTickets.size() <= 0) {
            activity.ticketListView.setVisibility(View.GONE);
            activity.okText.setBackgroundResource(R.drawable.buy_bg_gray);
            activity.okText.setClickable(false);
        }
        activity.updateTotal();
    }
}
