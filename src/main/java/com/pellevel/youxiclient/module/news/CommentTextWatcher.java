package com.pellevel.youxiclient.module.news;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

/**
 * Shows how many characters a comment may still take. left[0] holds the limit when the watcher is
 * made and the number left after each change.
 */
public class CommentTextWatcher implements TextWatcher {
    private final int limit;
    private final int[] left;
    private final TextView countView;

    public CommentTextWatcher(Activity activity, int[] left, EditText input, TextView countView) {
        this.limit = left[0];
        this.left = left;
        this.countView = countView;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        left[0] = limit - s.length();
        countView.setText(left[0] + "");
    }
}
