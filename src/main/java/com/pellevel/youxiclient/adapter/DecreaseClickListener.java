/*
 * Click handler for a ticket row's minus button: it lowers that row's buy count by one, shows it
 * in the holder's text, disables the button once the count reaches 1, and reports the new count
 * with the discounted unit price.
 */
package com.pellevel.youxiclient.adapter;

import android.view.View;

class DecreaseClickListener implements View.OnClickListener {

    final TicketCountAdapter adapter;
    final int position;
    final TicketCountAdapter.TicketCountViewHolder holder;

    DecreaseClickListener(TicketCountAdapter adapter, int position, TicketCountAdapter.TicketCountViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        adapter.items.get(position).setBuyNum(adapter.items.get(position).getBuyNum() - 1);
        holder.numText.setText(adapter.items.get(position).getBuyNum() + "");
        if (adapter.items.get(position).getBuyNum() <= 1) {
            holder.decreaseButton.setEnabled(false);
            holder.decreaseButton.setClickable(false);
        }
        if (adapter.listener != null) {
            // Price is in cents: 8000 at discountRate 80 gives 80.0 * 80 / 100 = 64.0.
            adapter.listener.onDecrease(adapter.items.get(position).getBuyNum(), ((adapter.items.get(position).getPrice() / 100.0) * adapter.discountRate / 100.0));
        }
    }
}
