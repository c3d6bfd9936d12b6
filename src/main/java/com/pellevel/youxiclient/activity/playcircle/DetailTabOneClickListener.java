/*
 * Switches DeatailActivity to tab 0 on click, storing the index first because selectTab and the
 * scroll listener read tabIndex.
 */
package com.pellevel.youxiclient.activity.playcircle;

import android.view.View;

class DetailTabOneClickListener implements View.OnClickListener {
    final DeatailActivity activity;

    DetailTabOneClickListener(DeatailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.tabIndex = 0;
        activity.selectTab(activity.tabIndex);
    }
}
