/*
 * Click handler that sends every tap on its view to MeFragment.checkPayPassword, without looking
 * at which view was clicked.
 */
package com.pellevel.youxiclient.module.funguide;

import android.view.View;

class MeFragmentActionClick implements View.OnClickListener {
    final MeFragment fragment;

    MeFragmentActionClick(MeFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        fragment.checkPayPassword();
    }
}
