/*
 * Click handler that opens VouncherActivity through MeFragment.startActivityOf; the fragment's
 * launch helper does the start and the clicked view is not inspected.
 */
package com.pellevel.youxiclient.module.funguide;

import android.view.View;

import com.pellevel.youxiclient.module.savemember.VouncherActivity;

class MeFragmentVoucherClick implements View.OnClickListener {
    final MeFragment fragment;

    MeFragmentVoucherClick(MeFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        fragment.startActivityOf(VouncherActivity.class);
    }
}
