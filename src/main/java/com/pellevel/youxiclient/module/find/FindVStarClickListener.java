/*
 * Click handler that opens VStarActivity through the fragment's startActivityOf helper, passing
 * only the activity class.
 */
package com.pellevel.youxiclient.module.find;

import android.view.View;

/**
 * 认证达人
 */
class FindVStarClickListener implements View.OnClickListener {

    final FindFragment fragment;

    FindVStarClickListener(FindFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.startActivityOf(VStarActivity.class);
    }
}
