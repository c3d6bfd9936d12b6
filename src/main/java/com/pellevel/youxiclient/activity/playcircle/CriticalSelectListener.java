/*
 * Maps an AlertPopup choice in CriticalActivity to an action: option 0 opens the camera with code
 * 1004, option 1 opens the image picker with code 1002, and any other option clears the cover
 * image.
 */
package com.pellevel.youxiclient.activity.playcircle;

import com.pellevel.youxiclient.view.AlertPopup;

class CriticalSelectListener implements AlertPopup.OnAlertActionListener {
    final CriticalActivity activity;

    CriticalSelectListener(CriticalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOptionSelected(int option) {
        if (0 == option) {
            activity.openCamera(1004);
        } else if (1 == option) {
            activity.startPickImage(1002);
        } else {
            activity.clearCoverImage();
        }
    }

    @Override
    public void onCancel() {
    }
}
