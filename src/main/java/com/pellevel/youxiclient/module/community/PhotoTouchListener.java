package com.pellevel.youxiclient.module.community;

import android.view.MotionEvent;
import android.view.View;

/**
 * Keeps a sideways drag on the photo strip from being taken by the pull-to-refresh around it.
 */
class PhotoTouchListener implements View.OnTouchListener {
    final ActivityDetailsActivity activity;

    PhotoTouchListener(ActivityDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        v.getParent().requestDisallowInterceptTouchEvent(event.getAction() != MotionEvent.ACTION_UP
                && event.getAction() != MotionEvent.ACTION_CANCEL);
        return false;
    }
}
