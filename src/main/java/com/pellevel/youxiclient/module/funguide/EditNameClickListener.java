package com.pellevel.youxiclient.module.funguide;

import android.view.View;

/**
 * Pencil icon: turns the nickname into an editable field.
 */
class EditNameClickListener implements View.OnClickListener {
    final FunguideFragment fragment;

    EditNameClickListener(FunguideFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.startNickNameEdit();
    }
}
