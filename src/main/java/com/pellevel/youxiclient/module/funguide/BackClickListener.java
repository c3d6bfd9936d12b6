/*
 * Click handler that ends NewChargeActivity with finish(), returning to the screen beneath it.
 */
package com.pellevel.youxiclient.module.funguide;

import android.view.View;

/**
 * Closes the charge screen.
 */
class BackClickListener implements View.OnClickListener {
    final NewChargeActivity activity;

    BackClickListener(NewChargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
