/*
 * Click handler that closes the avatar popup and asks for an image through ACTION_GET_CONTENT.
 * Crop extras request a 1:1 crop to 120 by 120 pixels, written to the activity's tempImageUri. The
 * reply reaches the activity's onActivityResult under request code 291.
 */
package com.pellevel.youxiclient.module.me;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;
import android.widget.PopupWindow;

/**
 * Picks the avatar from the album, cropped square into tempImageUri; the result (291) is uploaded
 * as it is.
 */
class LocalPickListener implements View.OnClickListener {
    final UserSetActivity activity;
    final PopupWindow popup;

    LocalPickListener(UserSetActivity activity, PopupWindow popup) {
        this.activity = activity;
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.dismiss();
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 120);
        intent.putExtra("outputY", 120);
        // The output goes to tempImageUri, so the activity must have set it before this click.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, activity.tempImageUri);
        activity.startActivityForResult(intent, 291);
    }
}
