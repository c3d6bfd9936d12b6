/*
 * Click handler that starts NewLoginActivity from FunguideFragment; RegisterClickListener does the
 * same for registration.
 */
package com.pellevel.youxiclient.module.funguide;

import android.content.Intent;
import android.view.View;

import com.pellevel.youxiclient.module.login.NewLoginActivity;

/**
 * Opens the login screen.
 */
class LoginClickListener implements View.OnClickListener {
    final FunguideFragment fragment;

    LoginClickListener(FunguideFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // The host activity is the Intent's Context, so the fragment must be attached.
        fragment.startActivity(new Intent(fragment.getActivity(), NewLoginActivity.class));
    }
}
