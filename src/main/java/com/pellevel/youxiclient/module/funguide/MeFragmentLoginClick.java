/*
 * Click handler that opens NewLoginActivity through MeFragment.startActivityOf; the clicked view
 * is ignored, so one instance can serve several views.
 */
package com.pellevel.youxiclient.module.funguide;

import android.view.View;

import com.pellevel.youxiclient.module.login.NewLoginActivity;

class MeFragmentLoginClick implements View.OnClickListener {
    final MeFragment fragment;

    MeFragmentLoginClick(MeFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        fragment.startActivityOf(NewLoginActivity.class);
    }
}
