/*
 * Debounced click listener for the back icon; it passes the view to ShortCommentActivity.onClick,
 * which finishes the activity for that id.
 */
package com.pellevel.youxiclient.activity.theater;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ShortCommentBackClickListener extends DebouncingOnClickListener {
    final ShortCommentActivity$$ViewBinder binder;
    final ShortCommentActivity activity;
    ShortCommentBackClickListener(ShortCommentActivity$$ViewBinder binder, ShortCommentActivity activity) {
        this.binder=binder;
        this.activity=activity;
    }

    @Override
    public void doClick(View p0) {
        activity.onClick(p0);
    }
}
