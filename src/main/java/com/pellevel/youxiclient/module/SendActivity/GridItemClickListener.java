/*
 * Forwards the tapped position unchanged to the activity's adapter.toggle and ignores the view and
 * id.
 */
package com.pellevel.youxiclient.module.SendActivity;

import android.view.View;
import android.widget.AdapterView;

/**
 * Chooses or unchooses the tapped picture.
 */
class GridItemClickListener implements AdapterView.OnItemClickListener {
    final ImageGridActivity activity;

    GridItemClickListener(ImageGridActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // adapter is read on every click, so it must be set before the grid can be tapped.
        activity.adapter.toggle(position);
    }
}
