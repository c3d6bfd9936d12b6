/*
 * Click handler that closes the ActPicActivity it was built with by calling finish() on it.
 */
package com.pellevel.youxiclient.module.find;

import android.view.View;

class ActPicCloseListener implements View.OnClickListener {

    final ActPicActivity activity;

    ActPicCloseListener(ActPicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
