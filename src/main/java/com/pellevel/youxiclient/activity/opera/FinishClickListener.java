/*
 * Finishes TicKetSelectActivity when its bound view is clicked, returning to the screen beneath
 * it.
 */
package com.pellevel.youxiclient.activity.opera;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
    final TicKetSelectActivity activity;
    FinishClickListener(TicKetSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
