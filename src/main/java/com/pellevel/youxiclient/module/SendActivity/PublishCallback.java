/*
 * Handles the gateway's reply to creating a post. On errorCode 200 it stores the reply in
 * PublishState, copies the chosen paths into PublishObservable.photos, sets pendingPhotos to their
 * count and sends one upload per photo. Each upload is answered by a PublishPhotoCallback, which
 * counts down and calls published at zero. With no photos, published runs at once. Any other code,
 * or a network error, dismisses the progress dialog and shows a toast.
 */
package com.pellevel.youxiclient.module.SendActivity;

import android.widget.Toast;

import com.google.gson.Gson;
import com.pellevel.youxiclient.bean.AddActivityResponse;
import com.pellevel.youxiclient.util.ProgressDialogUtil;
import com.pellevel.youxiclient.util.SharedPreferenceUtil;
import com.pellevel.youxiclient.util.Utils;
import com.pellevel.youxiclient.util.okhttp.OkHttpUtils;
import com.pellevel.youxiclient.util.okhttp.WebInterface;
import com.pellevel.youxiclient.util.okhttp.callback.StringCallback;

import java.util.ArrayList;

import okhttp3.Request;

/**
 * The post was created: each chosen photo is uploaded to it (PublishPhotoCallback), and without
 * photos the post is done at once.
 */
class PublishCallback extends StringCallback {
    final PublishedActivity activity;

    PublishCallback(PublishedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        handleResponse((String) response);
    }

    @Override
    public void onError(Request request, Exception e) {
        ProgressDialogUtil.dismissProgress();
        Toast.makeText(activity, "发布失败，请稍后重试", Toast.LENGTH_SHORT).show();
    }

    public void handleResponse(String response) {
        AddActivityResponse res = new Gson().fromJson(response, AddActivityResponse.class);
        // An error code leaves the screen open and the selection untouched, so the user can send
        // again.
        if (res.status.errorCode != 200) {
            ProgressDialogUtil.dismissProgress();
            activity.loginOverDueOrOtherDevLogin(res.status.errorCode, 1638);
            Toast.makeText(activity, res.status.errorText, Toast.LENGTH_SHORT).show();
            return;
        }
        PublishState.response = res;
        // The copy gives the uploads and the later notification a fixed list, even if
        // PhotoSelection changes meanwhile.
        PublishObservable.photos = new ArrayList<>(PhotoSelection.selectedPaths);
        // pendingPhotos must be set before any request goes out, because each photo callback
        // decrements it and published runs when it reaches 0.
        PublishState.pendingPhotos = PublishObservable.photos.size();
        if (PublishState.pendingPhotos == 0) {
            published(activity);
            return;
        }
        SharedPreferenceUtil.getInstance("USERINFO");
        String token = SharedPreferenceUtil.getNowUser().accessToken;
        for (String path : PublishObservable.photos) {
            OkHttpUtils.post().url(WebInterface.addActivityPhotos())
                    .addParams("USER-TOKEN", token)
                    .addParams("activityId", res.body.item.activityId)
                    .addParams("photoData", Utils.ioToBase64(path))
                    .build()
                    .execute(new PublishPhotoCallback(activity));
        }
    }

    /** Tells the lists of the new post, empties the selection and closes the screen. */
    static void published(PublishedActivity activity) {
        // PublishState.response must already hold this post's reply; handleResponse stores it
        // before either path reaches here.
        ProgressDialogUtil.dismissProgress();
        PublishObservable.getInstance().publish(PublishState.response);
        PhotoSelection.clear();
        Toast.makeText(activity, "发布成功", Toast.LENGTH_SHORT).show();
        activity.setResult(PublishedActivity.RESULT_OK);
        activity.finish();
    }
}
