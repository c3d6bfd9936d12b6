/*
 * Finishes NewSetActivity when its close view is clicked.
 */
package com.pellevel.youxiclient.module.funguide;

import android.view.View;

class NewSetCloseListener implements View.OnClickListener {
    final NewSetActivity activity;
    NewSetCloseListener(NewSetActivity activity) { this.activity = activity; }
    @Override public void onClick(View view) { activity.finish(); }
}
