/*
 * Closes the opera detail screen when the bound view is clicked, by finishing the
 * OperaDetailNativeActivity given at construction.
 */
package com.pellevel.youxiclient.activity.opera;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final OperaDetailNativeActivity activity;
    BackClickListener(OperaDetailNativeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
