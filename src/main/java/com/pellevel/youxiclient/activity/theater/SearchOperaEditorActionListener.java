/*
 * Starts a search when the keyboard's send action or the Enter key is used in the search box.
 */
package com.pellevel.youxiclient.activity.theater;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class SearchOperaEditorActionListener implements TextView.OnEditorActionListener {
    SearchOperaActivity activity;
    SearchOperaEditorActionListener(SearchOperaActivity activity){
        this.activity=activity;
    }
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean handled = false;
        if (actionId == EditorInfo.IME_ACTION_SEND
                || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            // A null event (a pure IME action) or a key-down runs the search; the key-up of the
            // same Enter press is only marked handled, so one press searches once.
            if (event == null || event.getAction() == KeyEvent.ACTION_DOWN) {
                // Blank or whitespace-only input just shows a prompt; otherwise the untrimmed text
                // is searched and added to history.
                if (TextUtils.isEmpty(activity.searchInput.getText().toString().trim())) {
                    activity.showToast("请输入搜索内容");
                } else {
                    activity.showSearchResult(activity.searchInput.getText().toString());
                    activity.addHistoryKey(activity.searchInput.getText().toString());
                }
            }
            handled = true;
        }
        return handled;
    }
}
