package com.pellevel.youxiclient.module.funguide;

import android.view.View;

/**
 * Opens the list of users this user follows.
 */
class OpenLikeListener implements View.OnClickListener {
    final FunguideFragment fragment;

    OpenLikeListener(FunguideFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.openLikesList();
    }
}
