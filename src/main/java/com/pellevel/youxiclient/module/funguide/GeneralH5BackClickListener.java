/*
 * Closes GeneralH5Activity whenever the view this listener is attached to is clicked.
 */
package com.pellevel.youxiclient.module.funguide;

import android.view.View;

class GeneralH5BackClickListener implements View.OnClickListener{

    private final GeneralH5Activity activity;

    GeneralH5BackClickListener(GeneralH5Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
