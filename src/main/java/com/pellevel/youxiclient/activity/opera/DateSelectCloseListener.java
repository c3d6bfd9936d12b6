/*
 * Click handler that finishes the date selection screen without setting a result, so a caller that
 * started it for a result gets RESULT_CANCELED.
 */
package com.pellevel.youxiclient.activity.opera;

import android.view.View;

class DateSelectCloseListener implements View.OnClickListener {
    private final DateSelectActivity activity;

    DateSelectCloseListener(DateSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
