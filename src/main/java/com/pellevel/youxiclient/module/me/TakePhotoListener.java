package com.pellevel.youxiclient.module.me;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;
import android.widget.PopupWindow;

/**
 * Takes the avatar with the camera into tempImageUri; the result (292) goes on to the crop step.
 */
class TakePhotoListener implements View.OnClickListener {
    final UserSetActivity activity;
    final PopupWindow popup;

    TakePhotoListener(UserSetActivity activity, PopupWindow popup) {
        this.activity = activity;
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.dismiss();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, activity.tempImageUri);
        activity.startActivityForResult(intent, 292);
    }
}
