/*
 * Calls finish on the given DirectActivity when clicked, saving no state and setting no result.
 */
package com.pellevel.youxiclient.activity.playcircle;

import android.view.View;

class DirectCloseClickListener implements View.OnClickListener {
    final DirectActivity activity;

    DirectCloseClickListener(DirectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
