/*
 * Click handler that scrolls the photo strip back by one thumbnail step, then updates the arrows
 * for the new position.
 */
package com.pellevel.youxiclient.module.me;

import android.view.View;

import com.pellevel.youxiclient.util.Utils;

/** Scrolls the photo strip one photo back. */
class ScrollPrevListener implements View.OnClickListener {
    final MyActivityDetailsActivity activity;

    ScrollPrevListener(MyActivityDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A thumbnail is 75 dp wide with 7 dp between thumbnails.
        int step = -Utils.dip2px(activity, 82);
        int hidden = Math.max(0, activity.photoScrollView.getChildAt(0).getWidth() - activity.photoScrollView.getWidth());
        // Clamped to the range 0 to hidden: at scrollX 100 and a step of -123 px the target is 0,
        // not -23.
        int target = Math.max(0, Math.min(hidden, activity.photoScrollView.getScrollX() + step));
        activity.photoScrollView.smoothScrollTo(target, 0);
        // The arrows are set from the target rather than getScrollX, because the smooth scroll is
        // still running.
        PhotoScrollTouchListener.updateArrows(activity, target);
    }
}
