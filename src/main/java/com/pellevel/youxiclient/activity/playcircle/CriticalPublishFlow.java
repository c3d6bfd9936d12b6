/*
 * Drives CriticalActivity's publish as a chain of steps. onNextImage uploads the cover and then
 * each editor image one at a time, and the upload callback calls back with the next index. Past
 * the last image, submit either saves the score first or goes straight to onFinish. onFinish swaps
 * each local image path in the editor text for its uploaded URL and sends the title and text.
 * onError stops the chain with a toast.
 */
package com.pellevel.youxiclient.activity.playcircle;

import com.pellevel.youxiclient.util.LogUtils;
import com.pellevel.youxiclient.util.ProgressDialogUtil;
import com.pellevel.youxiclient.util.Utils;

class CriticalPublishFlow implements CriticalActivity.UploadCallback {
    final CriticalActivity activity;

    CriticalPublishFlow(CriticalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNextImage(int nextIndex) {
        // The progress dialog is shown on each step, and the result callbacks and onError dismiss
        // it.
        ProgressDialogUtil.showProgress(activity, "");
        // -1 stands for the cover image, uploaded first when one is set
        if (nextIndex == -1) {
            if (activity.coverImage.getTag() != null) {
                activity.uploadPhoto(nextIndex);
                return;
            } else {
                nextIndex = 0;
            }
        }

        // The image list is reread from the editor at every step, so the bound check and the
        // lookup use the current images.
        activity.imagePaths = activity.contentEditor.getImgList();
        if (nextIndex >= activity.imagePaths.size()) {
            submit();
        } else {
            // A path already present in uploadedPhotos is stepped over by uploading the next index
            // instead.
            int i = activity.uploadedPhotos.containsKey(activity.imagePaths.get(nextIndex)) ? nextIndex + 1 : nextIndex;
            activity.uploadPhoto(i);
        }
    }

    public void submit() {
        // With no operaId there is no score to save and the text is sent at once; otherwise
        // submitGrade runs first.
        if (Utils.isNullOrEmpty(activity.operaId)) {
            onFinish();
        } else {
            activity.submitGrade();
        }
    }

    @Override
    public void onFinish() {
        // Every image path must have an uploaded URL. For example, 3 paths but only 2 uploads
        // reports an error instead of sending text that still holds local paths.
        if (activity.uploadedPhotos.size() != activity.imagePaths.size()) {
            onError("");
            return;
        }

        //处理文本
        String sContext = activity.contentEditor.getText().toString();
        if (activity.imagePaths.size() > 0) {
            for (int i = 0; i < activity.imagePaths.size(); i++) {
                sContext = sContext.replace("<img src='" + activity.imagePaths.get(i) + "' />", "<img src='" + activity.uploadedPhotos.get(activity.imagePaths.get(i)) + "' />");
            }
            // Bare <img> tokens left in the text are dropped.
            sContext = sContext.replace("<img>", "");
        }
        if (sContext.startsWith("\n")) {
            sContext = sContext.substring("\n".length()); //去除开头空行
        }
        LogUtils.e("CriticalActivity", " sContext=" + sContext);
        String title = activity.titleEdit.getText().toString();
        activity.submitCritical(title, sContext);
    }

    @Override
    public void onError(String errorMsg) {
        LogUtils.e("CriticalActivity", " " + errorMsg);
        activity.showToast("图片上传过程中出现异常，请重新发布！");
        ProgressDialogUtil.dismissProgress();
    }
}
