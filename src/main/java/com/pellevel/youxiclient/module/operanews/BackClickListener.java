/*
 * Closes the news detail screen when its title-bar back control is tapped, by finishing the
 * activity it was built with.
 */
package com.pellevel.youxiclient.module.operanews;

import android.view.View;

/**
 * Title click listener
 */
class BackClickListener implements View.OnClickListener {
    final OperaNewsDetailActivity activity;

    BackClickListener(OperaNewsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
