/*
 * Click handler that starts NewRegisterActivity from FunguideFragment.
 */
package com.pellevel.youxiclient.module.funguide;

import android.content.Intent;
import android.view.View;

import com.pellevel.youxiclient.module.login.NewRegisterActivity;

/**
 * Opens the registration screen.
 */
class RegisterClickListener implements View.OnClickListener {
    final FunguideFragment fragment;

    RegisterClickListener(FunguideFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // getActivity() supplies the Context, so the fragment must be attached when clicked.
        fragment.startActivity(new Intent(fragment.getActivity(), NewRegisterActivity.class));
    }
}
