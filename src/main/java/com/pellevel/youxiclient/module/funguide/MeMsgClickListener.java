/*
 * Opens MsgActivity through the fragment's startActivityOf helper when the attached view is
 * clicked.
 */
package com.pellevel.youxiclient.module.funguide;

import android.view.View;

class MeMsgClickListener implements View.OnClickListener{

    private final MeFragment fragment;

    MeMsgClickListener(MeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.startActivityOf(MsgActivity.class);
    }

}
