/*
 * On click, starts FeedBackActivity from the settings screen without extras.
 */
package com.pellevel.youxiclient.module.funguide;

import android.content.Intent;
import android.view.View;

class NewSetFeedBackListener implements View.OnClickListener {
    final NewSetActivity activity;
    NewSetFeedBackListener(NewSetActivity activity) { this.activity = activity; }
    @Override public void onClick(View view) {
        activity.startActivity(new Intent(activity, FeedBackActivity.class));
    }
}
