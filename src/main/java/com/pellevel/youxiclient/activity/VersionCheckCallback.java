/*
 * Handles the version-check reply for HomeActivity's startup chain. A valid reply with status 200
 * leads either to the update dialog or, when the version is not newer, to the daily ad check. An
 * invalid reply, another status or a network error ends the chain with no dialog. The request
 * start time is kept and saved as the update dialog's shown time.
 */
package com.pellevel.youxiclient.activity;

import com.google.gson.Gson;
import com.pellevel.youxiclient.bean.VersionInfoBean;
import com.pellevel.youxiclient.util.LogUtils;
import com.pellevel.youxiclient.util.Utils;
import com.pellevel.youxiclient.util.okhttp.callback.StringCallback;

import okhttp3.Request;

class VersionCheckCallback extends StringCallback {
    final HomeActivity activity;

    VersionCheckCallback(HomeActivity homeActivity, long l) {
        this.activity = homeActivity;
        this.callbackTime = l;
    }

   /**
    * The time taken before the request was sent, not when the reply arrived.
    */
   private final long callbackTime;

    @Override
    public void onResponse(Object response) {
        handleVersionResponse((String) response);
    }

    @Override
    public void onError(Request request, Exception e) {

    }

    public void handleVersionResponse(String response) {
        LogUtils.e("HomeActivity", response);
        VersionInfoBean bean = new Gson().fromJson(response, VersionInfoBean.class);
        // Any missing level or an empty version name stops here, so neither dialog appears.
        if (bean == null || bean.getBody() == null || bean.getBody().getItem() == null || Utils.isNullOrEmpty(bean.getBody().getItem().getVersionName())) {
            return;
        }
        // Only status 200 continues. Other codes end the chain.
        switch (bean.getStatus().getErrorCode()) {
            case 200:
                LogUtils.e("HomeActivity", bean.getBody().getItem().getVersionName());
                if (activity.isNewerVersion(bean.getBody().getItem().getVersionName())) {
                    // Saves the time and opens the update dialog. The ad check is skipped this
                    // launch, so at most one startup dialog appears.
                    activity.appUpdatePrefs.edit().putLong("lastUpdateDialogShowTime", callbackTime).commit();
                    activity.showUpdateDialog();
                } else {
                    activity.checkAdDialog();
                }
                break;
        }
    }

}
