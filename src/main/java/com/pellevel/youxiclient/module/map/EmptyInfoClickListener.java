/*
 * Click listener set on the marker info window text, so taps on the window are absorbed and do
 * nothing.
 */
package com.pellevel.youxiclient.module.map;

import android.view.View;

class EmptyInfoClickListener implements View.OnClickListener {

    final MarkerInfoClickListener  markerListener;
    EmptyInfoClickListener(MarkerInfoClickListener  markerListener) {
        this.markerListener = markerListener;

    }
    @Override
    public void onClick(View view) {
    }

}
