package com.pellevel.youxiclient.module.SendActivity;

import okhttp3.Request;

import com.pellevel.youxiclient.util.okhttp.callback.StringCallback;

/**
 * One photo of the post was answered; the post is done when the last one is, whether or not
 * each upload succeeded.
 */
class PublishPhotoCallback extends StringCallback {
    final PublishedActivity activity;

    PublishPhotoCallback(PublishedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        photoDone();
    }

    @Override
    public void onError(Request request, Exception e) {
        photoDone();
    }

    private void photoDone() {
        if (--PublishState.pendingPhotos == 0) {
            PublishCallback.published(activity);
        }
    }
}
