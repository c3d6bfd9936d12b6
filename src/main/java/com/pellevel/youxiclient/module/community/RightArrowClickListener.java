package com.pellevel.youxiclient.module.community;

import android.view.View;

/**
 * Scrolls the photo strip on by one visible width.
 */
class RightArrowClickListener implements View.OnClickListener {
    final ActivityDetailsActivity activity;

    RightArrowClickListener(ActivityDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.photoScroll.smoothScrollBy(activity.photoScroll.getWidth(), 0);
    }
}
