package com.pellevel.youxiclient.module.SendActivity;

import android.view.View;

/**
 * Leaves the preview keeping the deletions made in it.
 */
class ReturnClickListener implements View.OnClickListener {
    final PhotoActivity activity;

    ReturnClickListener(PhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.saveAndExit();
    }
}
