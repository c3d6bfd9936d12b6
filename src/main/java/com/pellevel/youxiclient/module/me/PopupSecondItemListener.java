/*
 * Click handler that closes the picture popup and opens an ACTION_PICK chooser over external image
 * media under request code 291. The chosen item's content URI comes back as the result intent's
 * data, and the activity's result handler sees it under that code.
 */
package com.pellevel.youxiclient.module.me;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;
import android.widget.PopupWindow;

/** Second item of the picture popup: picks a picture from the album. */
class PopupSecondItemListener implements View.OnClickListener {
    final SysetemSetActivity activity;
    final PopupWindow popup;

    PopupSecondItemListener(SysetemSetActivity activity, PopupWindow popup) {
        this.activity = activity;
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.dismiss();
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        activity.startActivityForResult(intent, 291);
    }
}
