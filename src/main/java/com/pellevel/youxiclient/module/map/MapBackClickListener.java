/*
 * Closes the map screen on click by calling MapActivity.finish, which also stops location updates.
 */
package com.pellevel.youxiclient.module.map;

import android.view.View;

class MapBackClickListener implements View.OnClickListener {

    final MapActivity activity;

    MapBackClickListener(MapActivity activity) {
        this.activity = activity;

    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }

}
