/*
 * Click handler that only forwards to FunguideFragment.openFansList, which opens the screen and
 * loads its data.
 */
package com.pellevel.youxiclient.module.funguide;

import android.view.View;

/**
 * Opens the list of this user's fans.
 */
class OpenFansListener implements View.OnClickListener {
    final FunguideFragment fragment;

    OpenFansListener(FunguideFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.openFansList();
    }
}
