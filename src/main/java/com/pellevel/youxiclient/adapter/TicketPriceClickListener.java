package com.pellevel.youxiclient.adapter;

import android.view.View;

import com.pellevel.youxiclient.util.Utils;

/**
 * Toggles one ticket's selection on click. One is built per getView call with that row's position
 * and holder.
 */
class TicketPriceClickListener implements View.OnClickListener {
    final TicketPriceAdapter adapter;
    final int position;
    final TicketPriceAdapter.TicketPriceViewHolder holder;

    TicketPriceClickListener(TicketPriceAdapter adapter, int position, TicketPriceAdapter.TicketPriceViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // Acts only when tickets are left, and only for VIP type 1 when priceMode isn't 1 or VIP
        // type 0 when it isn't 2, the rows TicketPriceAdapter draws enabled. Other VIP types never
        // toggle.
        if (adapter.tickets.get(position).getTicketCount() > 0
                && ((Utils.getVipType() == 1 && adapter.priceMode != 1) || (adapter.priceMode != 2 && Utils.getVipType() == 0))) {
            if (adapter.tickets.get(position).isSelect()) {
                adapter.setNormalStyle(holder.container, holder.priceText);
                if (null != adapter.listener) {
                    adapter.listener.onTicketDeselected(position);
                }
            } else {
                adapter.setSelectedStyle(holder.container, holder.priceText);
                if (null != adapter.listener) {
                    adapter.listener.onTicketSelected(position);
                }
            }
            // The flag flips after the listener call, so the listener still sees the old
            // isSelect() value.
            adapter.tickets.get(position).setSelect(!adapter.tickets.get(position).isSelect());
        }
    }
}
