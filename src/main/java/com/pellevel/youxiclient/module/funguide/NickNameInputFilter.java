package com.pellevel.youxiclient.module.funguide;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Keeps the nickname field at most maxNameLength characters long; typing or pasting past it keeps
 * only the part that still fits.
 */
class NickNameInputFilter implements InputFilter {
    final FunguideFragment fragment;

    NickNameInputFilter(FunguideFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        int room = fragment.maxNameLength - (dest.length() - (dend - dstart));
        if (room >= end - start) {
            return null;
        }
        return room <= 0 ? "" : source.subSequence(start, start + room);
    }
}
