/*
 * Opens the navigation app chooser of MapActivity when the title bar's right-hand text is clicked.
 */
package com.pellevel.youxiclient.module.map;

import android.view.View;

class NavigateClickListener implements View.OnClickListener {

    final MapActivity activity;

    NavigateClickListener(MapActivity activity) {
        this.activity = activity;

    }

    @Override
    public void onClick(View view) {
        activity.showNavigationDialog();
    }

}
