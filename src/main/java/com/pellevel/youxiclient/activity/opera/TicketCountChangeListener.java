/*
 * Recomputes the order total on TicKetSelectActivity whenever a ticket count is raised or lowered.
 * The group position and the total passed in by the adapter are ignored, and updateTotal is called
 * with no arguments.
 */
package com.pellevel.youxiclient.activity.opera;

import com.pellevel.youxiclient.adapter.TicketCountAdapter;

class TicketCountChangeListener implements TicketCountAdapter.TicketCountListener {
    final TicKetSelectActivity activity;
    TicketCountChangeListener(TicKetSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onIncrease(int groupPosition, double totalPrice) {
        activity.updateTotal();
    }

    @Override
    public void onDecrease(int groupPosition, double totalPrice) {
        activity.updateTotal();
    }
}
