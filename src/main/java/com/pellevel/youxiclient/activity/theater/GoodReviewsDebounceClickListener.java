/*
 * Forwards clicks that pass ButterKnife's debouncing filter to GoodReviewsActivity.onClick,
 * handing over the clicked view so the activity can tell which control was pressed.
 */
package com.pellevel.youxiclient.activity.theater;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class GoodReviewsDebounceClickListener extends DebouncingOnClickListener {
    final GoodReviewsActivity$$ViewBinder binder;
    final GoodReviewsActivity activity;
    GoodReviewsDebounceClickListener(GoodReviewsActivity$$ViewBinder binder, GoodReviewsActivity activity) {
        this.binder=binder;
        this.activity=activity;
    }

    @Override
    public void doClick(View p0) {
        activity.onClick(p0);
    }
}
