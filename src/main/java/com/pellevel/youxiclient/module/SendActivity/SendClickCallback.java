/*
 * Runs once the send button's login check passes. It reads the trimmed text, refuses a post with
 * neither text nor chosen photos, shows the progress dialog and posts the text with the user
 * token. The post is typed as image or text by whether PhotoSelection holds any path. The progress
 * dialog stays until PublishCallback or the last photo callback dismisses it.
 */
package com.pellevel.youxiclient.module.SendActivity;

import android.widget.Toast;

import com.pellevel.youxiclient.constant.ConstantFinal;
import com.pellevel.youxiclient.util.LoginUtils;
import com.pellevel.youxiclient.util.ProgressDialogUtil;
import com.pellevel.youxiclient.util.SharedPreferenceUtil;
import com.pellevel.youxiclient.util.okhttp.OkHttpUtils;
import com.pellevel.youxiclient.util.okhttp.WebInterface;

/**
 * Once the login is confirmed, posts the text (an image post when photos are chosen); the photos
 * follow in PublishCallback. A post needs text or a photo.
 */
class SendClickCallback extends LoginUtils.GuestLoginListener {
    final PublishedActivity activity;

    SendClickCallback(PublishedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUserLogin() {
        // Trimming makes whitespace-only text count as empty, so "  " with no photos is refused.
        String content = activity.contentEdit.getText().toString().trim();
        boolean withPhotos = !PhotoSelection.selectedPaths.isEmpty();
        if (content.isEmpty() && !withPhotos) {
            Toast.makeText(activity, "请输入内容或添加图片", Toast.LENGTH_SHORT).show();
            return;
        }
        ProgressDialogUtil.showProgress(activity, "");
        SharedPreferenceUtil.getInstance("USERINFO");
        OkHttpUtils.post().url(WebInterface.addActivity())
                .addParams("USER-TOKEN", SharedPreferenceUtil.getNowUser().accessToken)
                .addParams("content", content)
                .addParams("type", withPhotos ? ConstantFinal.ACTIVITY_TYPE_IMAGE : ConstantFinal.ACTIVITY_TYPE_TEXT)
                .build()
                .execute(new PublishCallback(activity));
    }
}
