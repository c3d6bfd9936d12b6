/*
 * Handles taps on the feedback screen's add-photo view: it opens the image picker only while fewer
 * than three photo paths are held, and otherwise shows a toast.
 */
package com.pellevel.youxiclient.module.funguide;

import android.view.View;

class FeedBackAddPhotoClickListener implements View.OnClickListener{

    private final FeedBackActivity activity;

    FeedBackAddPhotoClickListener(FeedBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.photoPaths.size() < 3) {
            activity.pickImage();
        } else {
            activity.showToast("最多只能发送三张图片");
        }
    }

}
