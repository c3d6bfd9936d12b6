/*
 * Maps a choice in an AlertPopup for CriticalActivity to an image source: option 0 opens the
 * camera with code 1003, and any other option opens the image picker with code 1001.
 */
package com.pellevel.youxiclient.activity.playcircle;

import com.pellevel.youxiclient.view.AlertPopup;

class CriticalDialogListener implements AlertPopup.OnAlertActionListener {
    final CriticalActivity activity;

    CriticalDialogListener(CriticalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOptionSelected(int option) {
        if (0 == option) {
            activity.openCamera(1003);
        } else {
            activity.startPickImage(1001);
        }
    }

    @Override
    public void onCancel() {
    }
}
