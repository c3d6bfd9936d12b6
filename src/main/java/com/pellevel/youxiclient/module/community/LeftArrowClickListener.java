package com.pellevel.youxiclient.module.community;

import android.view.View;

/**
 * Scrolls the photo strip back by one visible width.
 */
class LeftArrowClickListener implements View.OnClickListener {
    final ActivityDetailsActivity activity;

    LeftArrowClickListener(ActivityDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.photoScroll.smoothScrollBy(-activity.photoScroll.getWidth(), 0);
    }
}
