package com.pellevel.youxiclient.module.funguide;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.pellevel.youxiclient.view.AlertPopup;

import java.io.File;

/**
 * Avatar source chosen in the popup: option 0 (拍照) takes a photo into photoUri (result 292),
 * option 1 (本地选择) picks one from the album (result 291). Both go on to the crop step, which
 * writes to cropOutputUri.
 */
class ActionMenuClickListener implements AlertPopup.OnAlertActionListener {
    final FunguideFragment fragment;

    ActionMenuClickListener(FunguideFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onOptionSelected(int index) {
        fragment.cropOutputUri = Uri.fromFile(new File(fragment.appDirPath, "avatar_crop.jpg"));
        if (index == 0) {
            fragment.photoUri = Uri.fromFile(new File(fragment.appDirPath, "avatar_camera.jpg"));
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, fragment.photoUri);
            fragment.startActivityForResult(intent, 292);
        } else {
            Intent intent = new Intent(Intent.ACTION_PICK);
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            fragment.startActivityForResult(intent, 291);
        }
    }

    @Override
    public void onCancel() {
    }
}
