package com.pellevel.youxiclient.module.funguide;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Bound by OtherUserActivity$$ViewBinder to the title back button (finish). The click goes to
 * OtherUserActivity.onClick, which switches on the view id; quick repeat taps are dropped.
 */
class BackClickListener2 extends DebouncingOnClickListener {
    final OtherUserActivity$$ViewBinder binder;
    final OtherUserActivity activity;

    BackClickListener2(OtherUserActivity$$ViewBinder binder, OtherUserActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onClick(view);
    }
}
