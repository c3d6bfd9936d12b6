/*
 * Starts OrderConfirmNativeActivity for a result with the chosen show, venue, counts, price and
 * tickets copied from TicKetSelectActivity. Show time and weekday come from the first selected
 * ticket only. selectedTickets therefore must hold at least one entry when this runs;
 * TicketSelectionListener makes the button clickable only after a ticket is selected.
 */
package com.pellevel.youxiclient.activity.opera;

import android.content.Intent;
import android.view.View;

import java.io.Serializable;

class OrderConfirmClickListener implements View.OnClickListener {
    final TicKetSelectActivity activity;
    OrderConfirmClickListener(TicKetSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, OrderConfirmNativeActivity.class);
        intent.putExtra("operaTitle", activity.title);
        intent.putExtra("showTime", activity.selectedTickets.get(0).getScreeningShowTime());
        intent.putExtra("cityName", activity.venueCityName);
        intent.putExtra("venueName", activity.venueName);
        intent.putExtra("week", activity.selectedTickets.get(0).getWeekOfDay());
        intent.putExtra("ticketNum", activity.totalCount);
        intent.putExtra("discount", activity.discount);
        intent.putExtra("totalPrice", activity.totalPrice);
        intent.putExtra("ticketList", (Serializable) activity.selectedTickets);
        activity.startActivityForResult(intent, 0x222);
    }
}
