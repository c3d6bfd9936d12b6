/*
 * Asks NewSetActivity to show its clear-cache dialog when the view is clicked.
 */
package com.pellevel.youxiclient.module.funguide;

import android.view.View;

class NewSetSwitchListener implements View.OnClickListener {
    final NewSetActivity activity;
    NewSetSwitchListener(NewSetActivity activity) { this.activity = activity; }
    @Override public void onClick(View view) { activity.showClearCacheDialog(); }
}
