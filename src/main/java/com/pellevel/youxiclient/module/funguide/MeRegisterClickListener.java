/*
 * Opens NewRegisterActivity from the login module through the fragment's startActivityOf helper
 * when the attached view is clicked.
 */
package com.pellevel.youxiclient.module.funguide;

import android.view.View;

import com.pellevel.youxiclient.module.login.NewRegisterActivity;

class MeRegisterClickListener implements View.OnClickListener{

    private final MeFragment fragment;

    MeRegisterClickListener(MeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.startActivityOf(NewRegisterActivity.class);
    }

}
