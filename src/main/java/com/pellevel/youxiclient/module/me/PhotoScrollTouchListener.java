package com.pellevel.youxiclient.module.me;

import android.view.MotionEvent;
import android.view.View;

/**
 * After a drag of the photo strip, the arrows show only where there is more to scroll to.
 */
class PhotoScrollTouchListener implements View.OnTouchListener {
    final MyActivityDetailsActivity activity;

    PhotoScrollTouchListener(MyActivityDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_MOVE) {
            updateArrows(activity, v.getScrollX());
        }
        return false;
    }

    /** The prev arrow when scrolled past the start, the next arrow when the end is not reached. */
    static void updateArrows(MyActivityDetailsActivity activity, int scrollX) {
        int hidden = activity.photoScrollView.getChildAt(0).getWidth() - activity.photoScrollView.getWidth();
        activity.scrollPrevButton.setVisibility(scrollX > 0 ? View.VISIBLE : View.INVISIBLE);
        activity.scrollNextButton.setVisibility(scrollX < hidden ? View.VISIBLE : View.INVISIBLE);
    }
}
