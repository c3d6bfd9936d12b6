package com.pellevel.youxiclient.module.login;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.pellevel.youxiclient.view.AlertPopup;

import java.io.File;

/**
 * Avatar source chosen in the popup: option 0 takes a photo with the camera (result 292), option
 * 1 picks an image from the album (result 291). Both go on to the crop step, which writes the
 * cropped picture to photoUri.
 */
class AvatarPickCallback implements AlertPopup.OnAlertActionListener {
    final UserInfoAddActivity activity;

    AvatarPickCallback(UserInfoAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOptionSelected(int index) {
        activity.photoUri = Uri.fromFile(new File(activity.imageDir, "avatar_crop.jpg"));
        if (index == 0) {
            activity.cropSourceUri = Uri.fromFile(new File(activity.imageDir, "avatar_camera.jpg"));
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, activity.cropSourceUri);
            activity.startActivityForResult(intent, 292);
        } else {
            Intent intent = new Intent(Intent.ACTION_PICK);
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            activity.startActivityForResult(intent, 291);
        }
    }

    @Override
    public void onCancel() {
    }
}
