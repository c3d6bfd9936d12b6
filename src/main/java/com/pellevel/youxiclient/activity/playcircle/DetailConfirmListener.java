/*
 * Confirms a delete for DeatailActivity: whatever option is picked in the popup, the item at the
 * stored position is deleted. Cancelling does nothing.
 */
package com.pellevel.youxiclient.activity.playcircle;

import com.pellevel.youxiclient.view.AlertPopup;

class DetailConfirmListener implements AlertPopup.OnAlertActionListener {
    final DeatailActivity activity;
    final int position;

    DetailConfirmListener(DeatailActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onOptionSelected(int option) {
        activity.deleteDiscuss(position);
    }

    @Override
    public void onCancel() {
    }
}
