/*
 * Click handler that only forwards to FunguideFragment.openUserGallery, which opens the gallery.
 */
package com.pellevel.youxiclient.module.funguide;

import android.view.View;

/**
 * Opens the user's photo gallery.
 */
class OpenPhotoListener implements View.OnClickListener {
    final FunguideFragment fragment;

    OpenPhotoListener(FunguideFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.openUserGallery();
    }
}
