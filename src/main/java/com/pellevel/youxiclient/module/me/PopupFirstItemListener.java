/*
 * Click handler that closes the picture popup and starts the camera capture intent under request
 * code 292. No EXTRA_OUTPUT is given, so the camera app returns the picture inside the result
 * intent, usually as a small thumbnail.
 */
package com.pellevel.youxiclient.module.me;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;
import android.widget.PopupWindow;

/** First item of the picture popup: takes a picture with the camera. */
class PopupFirstItemListener implements View.OnClickListener {
    final SysetemSetActivity activity;
    final PopupWindow popup;

    PopupFirstItemListener(SysetemSetActivity activity, PopupWindow popup) {
        this.activity = activity;
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.dismiss();
        activity.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), 292);
    }
}
