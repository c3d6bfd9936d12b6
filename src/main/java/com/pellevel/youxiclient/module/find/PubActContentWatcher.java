/*
 * Watches PubActActivity's post text and toggles its rightView on each change.
 */
package com.pellevel.youxiclient.module.find;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Lets the publish button work only while the post has some text.
 */
class PubActContentWatcher implements TextWatcher {
    final PubActActivity activity;

    PubActContentWatcher(PubActActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // Enabling needs non-blank text (for example "  " keeps it off) and no more entries in
        // paths than in bitmaps. The other two callbacks are empty.
        activity.rightView.setEnabled(charSequence.toString().trim().length() > 0 && activity.paths.size() <= activity.bitmaps.size());
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }
}
