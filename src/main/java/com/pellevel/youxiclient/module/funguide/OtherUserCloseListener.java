/*
 * Finishes OtherUserNewActivity when its close view is clicked.
 */
package com.pellevel.youxiclient.module.funguide;

import android.view.View;

class OtherUserCloseListener implements View.OnClickListener {
    final OtherUserNewActivity activity;
    OtherUserCloseListener(OtherUserNewActivity activity) {
        this.activity = activity;
    }
    @Override public void onClick(View view) { activity.finish(); }
}
