/*
 * Handles the reply to one image upload in CriticalActivity's publish chain and remembers which
 * image index it was for. A parsed result is stored and the chain moves on to index + 1. An
 * unparsable reply or a network error stops the chain through uploadCallback.onError.
 */
package com.pellevel.youxiclient.activity.playcircle;

import com.pellevel.youxiclient.bean.AddPhotoResponse;
import com.pellevel.youxiclient.util.LogUtils;
import com.pellevel.youxiclient.util.Utils;
import com.pellevel.youxiclient.util.okhttp.callback.StringCallback;

import okhttp3.Request;

class CriticalUploadCallback extends StringCallback {
    final CriticalActivity activity;
    /**
     * -1 means the cover image; any other value is an index into activity.imagePaths.
     */
    final int index;

    CriticalUploadCallback(CriticalActivity _activity, int i) {
        activity = _activity;
        index = i;
    }

    @Override
    public void onResponse(Object response) {
        handleResponse((String) response);
    }

    @Override
    public void onError(Request request, Exception e) {
        activity.uploadCallback.onError(e.getMessage());
    }

    public void handleResponse(String response) {
        LogUtils.e("CriticalActivity", "response:" + response);

        AddPhotoResponse.Item result = activity.parseAddPhotoResponse(response);
        if (result == null) {
            activity.uploadCallback.onError(response);
        } else {
            if (index == -1) {
                activity.firstImageData = result.photoUrl;
            } else {
                // Photo ids are joined with commas: "" becomes "12", then "12,34". An empty id
                // adds nothing.
                if (!Utils.isNullOrEmpty(result.photoId)) {
                    if (!Utils.isNullOrEmpty(activity.photosData)) {
                        activity.photosData += ",";
                    }
                    activity.photosData += result.photoId;
                }

                // Keyed by local path, so onFinish can swap the path for this URL in the text.
                activity.uploadedPhotos.put(activity.imagePaths.get(index), result.photoUrl);
            }
            activity.uploadCallback.onNextImage(index + 1);
        }
    }
}
