/*
 * Closes TicketOrderActivity whenever the view this listener is attached to is clicked.
 */
package com.pellevel.youxiclient.module.funguide;

import android.view.View;

class TicketOrderBackClickListener implements View.OnClickListener {
    private final TicketOrderActivity activity;

    TicketOrderBackClickListener(TicketOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
