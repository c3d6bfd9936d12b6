/*
 * Click handler that opens TicketOrderActivity, the order list in this package, through
 * MeFragment.startActivityOf, ignoring the clicked view.
 */
package com.pellevel.youxiclient.module.funguide;

import android.view.View;

class MeFragmentTicketOrderClick implements View.OnClickListener {
    final MeFragment fragment;

    MeFragmentTicketOrderClick(MeFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        fragment.startActivityOf(TicketOrderActivity.class);
    }
}
