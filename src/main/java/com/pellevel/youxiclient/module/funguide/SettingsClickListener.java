package com.pellevel.youxiclient.module.funguide;

import android.content.Intent;
import android.view.View;

/**
 * Opens the settings screen; logging out there posts OnLoginSuccess, which the fragment handles.
 */
class SettingsClickListener implements View.OnClickListener {
    final FunguideFragment fragment;

    SettingsClickListener(FunguideFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.startActivity(new Intent(fragment.getActivity(), NewSetActivity.class));
    }
}
