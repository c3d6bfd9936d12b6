/*
 * Runs when the user confirms the clear-cache alert: it clears the cache, resets the size label to
 * "0M" and shows the cleared notice. Cancelling does nothing.
 */
package com.pellevel.youxiclient.module.funguide;

import com.pellevel.youxiclient.view.AlertPopup;

class NewSetCacheClearCallback implements AlertPopup.OnAlertActionListener {
    final NewSetActivity activity;
    NewSetCacheClearCallback(NewSetActivity activity) { this.activity = activity; }
    @Override public void onCancel() {}
    @Override public void onOptionSelected(int option) {
        activity.clearCache();
        activity.cacheText.setText("0M");
        activity.showCacheClearedDialog();
    }
}
