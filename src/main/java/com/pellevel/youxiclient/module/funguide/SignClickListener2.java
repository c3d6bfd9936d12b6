/*
 * Every tap is passed straight to FunguideFragment.signIn; the listener holds no state and ignores
 * which view was tapped.
 */
package com.pellevel.youxiclient.module.funguide;

import android.view.View;

/**
 * Daily sign-in button.
 */
class SignClickListener2 implements View.OnClickListener {
    final FunguideFragment fragment;

    SignClickListener2(FunguideFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.signIn();
    }
}
