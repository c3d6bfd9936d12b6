/*
 * Closes LikeAndFansActivity whenever the view this listener is attached to is clicked.
 */
package com.pellevel.youxiclient.module.funguide;

import android.view.View;

class LikeAndFansBackClickListener implements View.OnClickListener{

    private final LikeAndFansActivity activity;

    LikeAndFansBackClickListener(LikeAndFansActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
