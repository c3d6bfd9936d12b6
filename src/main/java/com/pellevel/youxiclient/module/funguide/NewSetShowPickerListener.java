/*
 * Shows NewSetActivity's timePicker on click, so the activity must have built the picker before
 * this view is clickable.
 */
package com.pellevel.youxiclient.module.funguide;

import android.view.View;

class NewSetShowPickerListener implements View.OnClickListener {
    final NewSetActivity activity;
    NewSetShowPickerListener(NewSetActivity activity) { this.activity = activity; }
    @Override public void onClick(View view) {
        activity.timePicker.show();
    }
}
