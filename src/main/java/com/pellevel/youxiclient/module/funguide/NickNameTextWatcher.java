package com.pellevel.youxiclient.module.funguide;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * While the nickname is edited, the button beside it reads "确定" when the text differs from the
 * saved name and "取消" when it is the same.
 */
class NickNameTextWatcher implements TextWatcher {
    final FunguideFragment fragment;

    NickNameTextWatcher(FunguideFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        fragment.confirmText.setText(s.toString().trim().equals(fragment.savedNickName) ? "取消" : "确定");
    }
}
