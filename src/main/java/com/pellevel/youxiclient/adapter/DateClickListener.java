/*
 * Click handler for one date cell: it stores its position as the ScreenDateAdapter's selection,
 * redraws all rows so the highlight moves, then informs the listener if one is set.
 */
package com.pellevel.youxiclient.adapter;

import android.view.View;

class DateClickListener implements View.OnClickListener {

    final ScreenDateAdapter adapter;
    final int position;

    DateClickListener(ScreenDateAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.selectedPosition = position;
        adapter.notifyDataSetChanged();
        if(adapter.listener != null) {
            adapter.listener.onDateSelected(position);
        }
    }
}
