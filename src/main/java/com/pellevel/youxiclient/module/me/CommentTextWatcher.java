/*
 * Watches a comment box after each edit, trimming any text past the limit and updating the label
 * that shows how many characters are left.
 */
package com.pellevel.youxiclient.module.me;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

/** Keeps a comment within maxLen[0] characters and shows how many are left. */
class CommentTextWatcher implements TextWatcher {
    final MyActivityDetailsActivity activity;
    /**
     * A one-element array read on every edit, so the limit can change after the watcher is
     * attached.
     */
    final int[] maxLen;
    final EditText et;
    final TextView tvIndication;

    CommentTextWatcher(MyActivityDetailsActivity activity, int[] maxLen, EditText et, TextView tvIndication) {
        this.activity = activity;
        this.maxLen = maxLen;
        this.et = et;
        this.tvIndication = tvIndication;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s.length() > maxLen[0]) {
            // Deleting here calls afterTextChanged again, and that call finds the length at the
            // limit and only updates the label; for example, with a limit of 140, typing 150
            // characters leaves 140 and shows 0 left.
            s.delete(maxLen[0], s.length());
        }
        tvIndication.setText("还可以输入" + (maxLen[0] - s.length()) + "字");
    }
}
