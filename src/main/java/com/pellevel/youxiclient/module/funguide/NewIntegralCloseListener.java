/*
 * Closes NewIntegralActivity when the view this listener is attached to is clicked.
 */
package com.pellevel.youxiclient.module.funguide;

import android.view.View;

class NewIntegralCloseListener implements View.OnClickListener {
    final NewIntegralActivity activity;
    NewIntegralCloseListener(NewIntegralActivity activity) { this.activity = activity; }
    @Override public void onClick(View view) { activity.finish(); }
}
