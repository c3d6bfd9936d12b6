/*
 * Click handler for a ticket row's plus button: it raises that row's buy count by one while it is
 * below the ticket's available count, re-enables the minus button, and reports the new count with
 * the discounted unit price; at the limit it shows a no-more-tickets toast.
 */
package com.pellevel.youxiclient.adapter;

import android.view.View;
import android.widget.Toast;

class IncreaseClickListener implements View.OnClickListener {

    final TicketCountAdapter adapter;
    final int position;
    final TicketCountAdapter.TicketCountViewHolder holder;

    IncreaseClickListener(TicketCountAdapter adapter, int position, TicketCountAdapter.TicketCountViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // In buyMode 1 or 3 the plus button does nothing, not even the toast.
        if(adapter.buyMode == 1 || adapter.buyMode == 3){
            return;
        }
        if(adapter.buyMode != 1 && adapter.items.get(position).getBuyNum() < adapter.items.get(position).getTicketCount()){
            adapter.items.get(position).setBuyNum(adapter.items.get(position).getBuyNum() + 1);
            holder.numText.setText(adapter.items.get(position).getBuyNum()+"");
            holder.decreaseButton.setEnabled(true);
            holder.decreaseButton.setClickable(true);
            if(adapter.listener != null){
                adapter.listener.onIncrease(adapter.items.get(position).getBuyNum(), ((adapter.items.get(position).getPrice()/100.0)*adapter.discountRate/100.0));
            }
        }else{
            Toast.makeText(adapter.context, "很遗憾，只有这么多票了", Toast.LENGTH_SHORT).show();
        }
    }
}
