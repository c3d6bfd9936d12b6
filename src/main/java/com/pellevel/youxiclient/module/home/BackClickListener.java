/*
 * Closes the owning LocationActivity when the title bar's left text, which LocationActivity wires
 * to this listener, is clicked.
 */
package com.pellevel.youxiclient.module.home;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final LocationActivity activity;

    BackClickListener(LocationActivity locationActivity) {
        activity = locationActivity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
