/*
 * Click handler that opens MemberActivity through MeFragment.startActivityOf, leaving the
 * fragment's own launch helper to decide how it starts; the clicked view is ignored.
 */
package com.pellevel.youxiclient.module.funguide;

import android.view.View;

import com.pellevel.youxiclient.module.savemember.MemberActivity;

class MeFragmentMemberClick implements View.OnClickListener {
    final MeFragment fragment;

    MeFragmentMemberClick(MeFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        fragment.startActivityOf(MemberActivity.class);
    }
}
