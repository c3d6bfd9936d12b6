/*
 * Forwards any click to the opera detail activity's showReplyInput, passing -1 and an empty
 * string.
 */
package com.pellevel.youxiclient.activity.opera;

import android.view.View;

class OperaDetailRetryClickListener implements View.OnClickListener {
    final OperaDetailNativeActivity activity;

    OperaDetailRetryClickListener(OperaDetailNativeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showReplyInput(-1, "");
    }
}
