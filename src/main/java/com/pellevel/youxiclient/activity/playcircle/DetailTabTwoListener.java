/*
 * Sets tabIndex to 1 before selectTab, so the scroll listener highlights the comment tab from then
 * on.
 */
package com.pellevel.youxiclient.activity.playcircle;

import android.view.View;

class DetailTabTwoListener implements View.OnClickListener {
    final DeatailActivity activity;

    DetailTabTwoListener(DeatailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.tabIndex = 1;
        activity.selectTab(activity.tabIndex);
    }
}
