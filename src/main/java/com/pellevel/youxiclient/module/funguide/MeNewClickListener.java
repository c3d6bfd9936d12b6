/*
 * Opens MeNewActivity through the fragment's startActivityOf helper when the attached view is
 * clicked.
 */
package com.pellevel.youxiclient.module.funguide;

import android.view.View;

class MeNewClickListener implements View.OnClickListener{

    private final MeFragment fragment;

    MeNewClickListener(MeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.startActivityOf(MeNewActivity.class);
    }

}
