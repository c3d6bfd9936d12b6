/*
 * Closes the feedback activity on any click of the view this listener is attached to.
 */
package com.pellevel.youxiclient.module.funguide;

import android.view.View;

class FeedBackBackClickListener implements View.OnClickListener{

    private final FeedBackActivity activity;

    FeedBackBackClickListener(FeedBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
