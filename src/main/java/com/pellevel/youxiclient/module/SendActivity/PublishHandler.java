package com.pellevel.youxiclient.module.SendActivity;

import android.os.Handler;
import android.os.Message;

/** Message 1 (another photo decoded, or decoding done) redraws the grid. */
class PublishHandler extends Handler {
    final PublishedActivity.PublishGridAdapter adapter;

    PublishHandler(PublishedActivity.PublishGridAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            adapter.notifyDataSetChanged();
        }
    }
}
