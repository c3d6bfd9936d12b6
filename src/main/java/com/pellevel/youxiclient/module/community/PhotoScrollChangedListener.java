package com.pellevel.youxiclient.module.community;

import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Shows the left arrow while photos lie to the left and the right arrow while photos lie to the
 * right of the visible strip.
 */
class PhotoScrollChangedListener implements ViewTreeObserver.OnScrollChangedListener {
    final ActivityDetailsActivity activity;

    PhotoScrollChangedListener(ActivityDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollChanged() {
        if (activity.photoScroll.getChildCount() == 0 || activity.photoScroll.getVisibility() != View.VISIBLE) {
            return;
        }
        int x = activity.photoScroll.getScrollX();
        int hidden = activity.photoScroll.getChildAt(0).getWidth() - activity.photoScroll.getWidth();
        activity.leftArrow.setVisibility(x > 0 ? View.VISIBLE : View.INVISIBLE);
        activity.rightArrow.setVisibility(x < hidden ? View.VISIBLE : View.INVISIBLE);
    }
}
