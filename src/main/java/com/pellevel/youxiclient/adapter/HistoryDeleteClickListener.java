/*
 * Forwards a click on a search history row's delete icon to the adapter's OnDeleteListener, with
 * the row position.
 */
package com.pellevel.youxiclient.adapter;

import android.view.View;

class HistoryDeleteClickListener implements View.OnClickListener {
    final HistorySearchAdapter adapter;
    final int position;


    HistoryDeleteClickListener(HistorySearchAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // With no listener set, the click does nothing. The adapter itself never removes the
        // keyword; that is left to the listener.
        if (adapter.listener != null) {
            adapter.listener.onDelete(position);
        }
    }
}
