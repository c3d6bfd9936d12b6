/*
 * Sends the current comment through OperaDetailNativeActivity.sendComment when its bound view is
 * clicked.
 */
package com.pellevel.youxiclient.activity.opera;

import android.view.View;

class RefreshClickListener implements View.OnClickListener {
    final OperaDetailNativeActivity activity;
    RefreshClickListener(OperaDetailNativeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.sendComment();
    }
}
