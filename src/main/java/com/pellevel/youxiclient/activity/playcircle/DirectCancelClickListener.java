/*
 * Ends the DirectActivity on click, with the same finish call as the other DirectActivity
 * listeners.
 */
package com.pellevel.youxiclient.activity.playcircle;

import android.view.View;

class DirectCancelClickListener implements View.OnClickListener {
    final DirectActivity activity;

    DirectCancelClickListener(DirectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
