package com.pellevel.youxiclient.module.SendActivity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

/**
 * Message 0 from the grid adapter: the post already has the most photos allowed.
 */
class GridHandler extends Handler {
    final ImageGridActivity activity;

    GridHandler(ImageGridActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 0) {
            Toast.makeText(activity, "最多选择" + PhotoSelection.maxCount + "张图片", Toast.LENGTH_SHORT).show();
        }
    }
}
