/*
 * Click handler that closes the FunguideActivity it was built with by calling finish() on it.
 */
package com.pellevel.youxiclient.module.find;

import android.view.View;

class FunguideCloseListener implements View.OnClickListener {

    final FunguideActivity activity;

    FunguideCloseListener(FunguideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
