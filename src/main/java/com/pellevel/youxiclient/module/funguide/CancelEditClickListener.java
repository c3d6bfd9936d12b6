package com.pellevel.youxiclient.module.funguide;

import android.view.View;

/**
 * The button beside the nickname while it is edited. It reads "确定" once the name differs from the
 * saved one (see NickNameTextWatcher), and then saves it; as "取消" it drops the edit and puts the
 * saved name back.
 */
class CancelEditClickListener implements View.OnClickListener {
    final FunguideFragment fragment;

    CancelEditClickListener(FunguideFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if ("确定".equals(fragment.confirmText.getText().toString())) {
            fragment.updateNickName(fragment.userNameEdit.getText().toString().trim());
        } else {
            fragment.userNameEdit.setText(fragment.savedNickName);
            fragment.confirmText.setVisibility(View.GONE);
            fragment.editNameImage.setVisibility(View.VISIBLE);
            fragment.userNameEdit.setEnabled(false);
            fragment.userNameEdit.clearFocus();
        }
    }
}
