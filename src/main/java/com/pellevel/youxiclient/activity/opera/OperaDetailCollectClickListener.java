/*
 * Forwards any click on its view to the opera detail activity's gotoScore, holding only that
 * activity reference.
 */
package com.pellevel.youxiclient.activity.opera;

import android.view.View;

class OperaDetailCollectClickListener implements View.OnClickListener {
    final OperaDetailNativeActivity activity;

    OperaDetailCollectClickListener(OperaDetailNativeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.gotoScore();
    }
}
