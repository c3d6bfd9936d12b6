/*
 * Click handler that opens FunguideActivity through the owning FindFragment's startActivityOf
 * helper.
 */
package com.pellevel.youxiclient.module.find;

import android.view.View;

class FunguideClickListener implements View.OnClickListener {
    final FindFragment fragment;

    FunguideClickListener(FindFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View v) {
        this.fragment.startActivityOf(FunguideActivity.class);
    }
}
