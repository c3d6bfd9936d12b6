package com.pellevel.youxiclient.module.Order;

import android.view.View;

/**
 * The title's back image goes back the way the back key does.
 */
class BackClickListener implements View.OnClickListener {
    private final GeneralOrderPayActivity activity;

    BackClickListener(GeneralOrderPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
