/*
 * Closes the DirectActivity it was given by calling finish when its view is clicked.
 */
package com.pellevel.youxiclient.activity.playcircle;

import android.view.View;

class DirectBackClickListener implements View.OnClickListener {
    final DirectActivity activity;

    DirectBackClickListener(DirectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
