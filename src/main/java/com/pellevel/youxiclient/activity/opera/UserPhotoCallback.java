/*
 * Handles the photo list reply for OperaDetailNativeActivity, storing the parsed UserPhotoBean in
 * the activity's binnerBean. On error code 200, onBinnerLoaded runs only when the list has
 * entries. Other codes show the server's error text, and transport errors are ignored.
 */
package com.pellevel.youxiclient.activity.opera;

import com.google.gson.Gson;
import com.pellevel.youxiclient.entity.UserPhotoBean;
import com.pellevel.youxiclient.util.LogUtils;
import com.pellevel.youxiclient.util.okhttp.callback.StringCallback;

import okhttp3.Request;

class UserPhotoCallback extends StringCallback {
    final OperaDetailNativeActivity activity;
    UserPhotoCallback(OperaDetailNativeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        handleUserPhotoResponse((String) response);
    }

    @Override
    public void onError(Request request, Exception e) {
    }

    public void handleUserPhotoResponse(String response) {
        LogUtils.e("OperaDetailNativeActivity", response);
        Gson gson = new Gson();
        // binnerBean is replaced before the code is checked, so even a failed reply overwrites the
        // photos from an earlier load.
        activity.binnerBean = gson.fromJson(response, UserPhotoBean.class);
        switch (activity.binnerBean.getStatus().getErrorCode()) {
            case 200:
                if (activity.binnerBean.getBody().getList() != null && activity.binnerBean.getBody().getList().size() != 0)
                    activity.onBinnerLoaded();
                break;
            default:
                activity.showToastT(activity.binnerBean.getStatus().getErrorText());
                break;
        }
    }
}
