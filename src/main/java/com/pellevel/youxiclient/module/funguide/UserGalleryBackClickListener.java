/*
 * Closes UserGalleryActivity whenever the view this listener is attached to is clicked.
 */
package com.pellevel.youxiclient.module.funguide;

import android.view.View;

class UserGalleryBackClickListener implements View.OnClickListener{

    private final UserGalleryActivity activity;

    UserGalleryBackClickListener(UserGalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
