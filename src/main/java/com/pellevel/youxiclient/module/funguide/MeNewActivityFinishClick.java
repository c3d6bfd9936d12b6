/*
 * Click handler that closes MeNewActivity by calling finish on it, whatever view triggered the
 * click.
 */
package com.pellevel.youxiclient.module.funguide;

import android.view.View;

class MeNewActivityFinishClick implements View.OnClickListener {
    final MeNewActivity activity;

    MeNewActivityFinishClick(MeNewActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        activity.finish();
    }
}
