/*
 * Finishes PicActivity when the close view is clicked.
 */
package com.pellevel.youxiclient.module.funguide;

import android.view.View;

class PicCloseListener implements View.OnClickListener {
    final PicActivity activity;
    PicCloseListener(PicActivity activity) { this.activity = activity; }
    @Override public void onClick(View view) { activity.finish(); }
}
