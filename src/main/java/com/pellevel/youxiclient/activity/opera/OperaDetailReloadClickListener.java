/*
 * Forwards any click on its view to the opera detail activity's onLikeClick, holding only that
 * activity reference.
 */
package com.pellevel.youxiclient.activity.opera;

import android.view.View;

class OperaDetailReloadClickListener implements View.OnClickListener {
    final OperaDetailNativeActivity activity;

    OperaDetailReloadClickListener(OperaDetailNativeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onLikeClick();
    }
}
