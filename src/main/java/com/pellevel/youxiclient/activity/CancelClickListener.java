package com.pellevel.youxiclient.activity;

import android.view.View;

/**
 * Closes the update dialog when the user declines, with no other effect.
 */
class CancelClickListener implements View.OnClickListener {

    final HomeActivity activity;
    CancelClickListener(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override
    public void onClick(View v) {
        // HomeActivity keeps a single dialog field, so this closes whichever dialog was shown
        // last.
        activity.dialog.dismiss();
    }
}
