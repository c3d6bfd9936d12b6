/*
 * Forwards a click on the attached view to FeedBackActivity.submit, passing no data of its own.
 */
package com.pellevel.youxiclient.module.funguide;

import android.view.View;

class FeedBackSubmitClickListener implements View.OnClickListener{

    private final FeedBackActivity activity;

    FeedBackSubmitClickListener(FeedBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.submit();
    }

}
