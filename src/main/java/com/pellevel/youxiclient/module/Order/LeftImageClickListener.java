package com.pellevel.youxiclient.module.Order;

import android.view.View;

/**
 * The title's back image goes back the way the back key does.
 */
class LeftImageClickListener implements View.OnClickListener {
    private final OrderPayActivity activity;

    LeftImageClickListener(OrderPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
