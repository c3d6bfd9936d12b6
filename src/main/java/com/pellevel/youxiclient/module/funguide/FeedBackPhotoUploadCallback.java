/*
 * Handles the server reply for one uploaded feedback photo and moves a chain of uploads forward.
 * Each success appends the returned photo id to the activity's comma-separated photoIds. It then
 * encodes and uploads the path at the next index. After the last path it calls submitOpinion. Each
 * instance is bound to one index of activity.photoPaths, so the chain advances one photo per
 * reply.
 */
package com.pellevel.youxiclient.module.funguide;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.pellevel.youxiclient.entity.PhotoBean;
import com.pellevel.youxiclient.util.LogUtils;
import com.pellevel.youxiclient.util.ProgressDialogUtil;
import com.pellevel.youxiclient.util.okhttp.callback.StringCallback;

import okhttp3.Request;

class FeedBackPhotoUploadCallback extends StringCallback {

    private final FeedBackActivity activity;
    /**
     * Zero-based index into activity.photoPaths of the photo this reply belongs to.
     */
    private final int position;

    FeedBackPhotoUploadCallback(FeedBackActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onResponse(Object response) {
        handlePhotoUploadResponse((String) response);
    }

    @Override
    public void onError(Request request, Exception e) {
        ProgressDialogUtil.dismissProgress();
    }

    public void handlePhotoUploadResponse(String response) {
        ProgressDialogUtil.dismissProgress();
        LogUtils.e("FeedBackActivity", response);
        PhotoBean bean = new Gson().fromJson(response, PhotoBean.class);
        switch (bean.getStatus().getErrorCode()) {
            case 200:
                // The first id is stored without a comma, so ids 7 then 9 give "7" and then "7,9".
                if (TextUtils.isEmpty(activity.photoIds)) {
                    activity.photoIds = bean.getBody().getItem().getPhotoId() + "";
                } else {
                    activity.photoIds = activity.photoIds + "," + bean.getBody().getItem().getPhotoId();
                }
                // Upload the next picture in turn; submit once the last one is done
                if (position < activity.photoPaths.size() - 1) {
                    String next = activity.encodeImage((String) activity.photoPaths.get(position + 1));
                    // An image that encodeImage cannot read stops the chain here, so submitOpinion
                    // is not reached.
                    if (next == null) {
                        activity.showToast("图片无法读取！");
                        return;
                    }
                    activity.uploadImage(next, position + 1);
                }
                // With three paths, positions 0 and 1 only start the next upload and position 2
                // submits; with a single path, position 0 submits straight away.
                if (position == activity.photoPaths.size() - 1) {
                    activity.submitOpinion();
                }
                break;
            case 401:
            // Codes 401 and 1213145 go to loginOverDueOrOtherDevLogin with 1638, and photoIds
            // keeps whatever it already held.
            case 1213145:
                activity.loginOverDueOrOtherDevLogin(bean.getStatus().getErrorCode(), 1638);
                break;
            default:
                ProgressDialogUtil.dismissProgress();
                activity.showToast(bean.getStatus().getErrorText());
                break;
        }
    }

}
