/*
 * Click handler that asks NewSetActivity to show its alert popup.
 */
package com.pellevel.youxiclient.module.funguide;

import android.view.View;

class NewSetClearListener implements View.OnClickListener {
    final NewSetActivity activity;
    NewSetClearListener(NewSetActivity activity) { this.activity = activity; }
    @Override public void onClick(View view) { activity.showAlertPopup(); }
}
