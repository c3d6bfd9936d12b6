/*
 * Posts user feedback to the opinions endpoint, either as text alone or as text plus a photo id
 * string, through one lazily created shared instance. Each call first reads the current user from
 * the "USERINFO" preferences and shows a progress dialog. It then sends the request with that
 * user's access token, and a callback closes the dialog when the response arrives.
 */
package com.pellevel.youxiclient.module.SendActivity;

import android.content.Context;

import com.pellevel.youxiclient.bean.GetUserDetail;
import com.pellevel.youxiclient.util.ProgressDialogUtil;
import com.pellevel.youxiclient.util.SharedPreferenceUtil;
import com.pellevel.youxiclient.util.okhttp.OkHttpUtils;
import com.pellevel.youxiclient.util.okhttp.WebInterface;

import java.util.Observable;

/**
 * @ClassName: ActivityManager
 */
public class ActivityManager extends Observable {
    private static ActivityManager instance;
    private final String tag = "ActivityManger";
    private GetUserDetail userDetail;

    /**
     * The instance is built on the first call without any locking.
     */
    public static ActivityManager getInstance() {
        if (instance == null) {
            instance = new ActivityManager();
        }
        return instance;
    }

    /**
     * The USER-TOKEN param comes from the stored user's accessToken. getInstance("USERINFO") is
     * called before getNowUser reads that user.
     */
    public void submitOpinion(Context context, String content, String token) {
        SharedPreferenceUtil.getInstance("USERINFO");
        userDetail = SharedPreferenceUtil.getNowUser();
        ProgressDialogUtil.showProgress(context, "");
        OkHttpUtils.post().url(WebInterface.opinions())
                .addParams("USER-TOKEN", userDetail.accessToken).addParams("content", content)
                        .build().execute(
                        new FeedbackCallback(this, context));
    }

    /**
     * Holds the photo id string from the latest call, which is sent as the "photoIds" param.
     */
    private String photoIds="";
    public void submitOpinionWithPhotos(Context context, String content, String entity) {
        photoIds = entity;
        SharedPreferenceUtil.getInstance("USERINFO");
        userDetail = SharedPreferenceUtil.getNowUser();
        ProgressDialogUtil.showProgress(context, "");
        OkHttpUtils.post().url(WebInterface.opinions()).addParams("USER-TOKEN", userDetail.accessToken)
                .addParams("content", content).addParams("photoIds", photoIds).build().execute(new PhotoFeedbackCallback(this, context));
    }
}
