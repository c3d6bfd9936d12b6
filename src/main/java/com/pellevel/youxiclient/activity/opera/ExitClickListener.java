/*
 * Closes the score screen when the attached view is clicked.
 */
package com.pellevel.youxiclient.activity.opera;

import android.view.View;

class ExitClickListener implements View.OnClickListener {
    final OperaScoreActivity activity;

    ExitClickListener(OperaScoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
