package com.pellevel.youxiclient.module.funguide;

import android.view.View;

/**
 * Avatar tap: offers camera or album for a new avatar.
 */
class UserImageClickListener implements View.OnClickListener {
    final FunguideFragment fragment;

    UserImageClickListener(FunguideFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.showAvatarPicker(view);
    }
}
