/*
 * Receives the banner-list reply from the network layer and sends it to one of two screens. A
 * callback built for the splash screen passes the parsed reply straight to that screen's
 * showBanner. A callback built for HomeActivity stores the parsed reply on the activity and shows
 * the ad dialog only when the reply has status 200 and its first item has a picture. Network
 * errors are dropped, so no dialog appears.
 */
package com.pellevel.youxiclient.activity;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.pellevel.youxiclient.bean.GetBannerListResponse;
import com.pellevel.youxiclient.module.welcome.BufferPlashActivity;
import com.pellevel.youxiclient.util.LogUtils;
import com.pellevel.youxiclient.util.okhttp.callback.StringCallback;

import okhttp3.Request;

/**
 * Parses the banner reply into activity.bannerResponse, or hands the splash screen's reply to it.
 */
public class BannerListCallback extends StringCallback {
    /**
     * Null when built for the splash screen. handleBannerResponse dereferences it, so that method
     * only works for the home-screen constructor.
     */
    final HomeActivity activity;
    /**
     * Stays null with the home-screen constructor, which sends onResponse on to
     * handleBannerResponse.
     */
    BufferPlashActivity splash;

    public BannerListCallback(BufferPlashActivity splash) {
        this.activity = null;
        this.splash = splash;
    }

    BannerListCallback(HomeActivity homeActivity) {
        this.activity =  homeActivity;
    }

    @Override
    public void onResponse(Object response) {
        // The splash path wins whenever a splash screen was given. The home activity is never
        // touched on this path.
        if (splash != null) {
            splash.showBanner(new Gson().fromJson((String) response, GetBannerListResponse.class));
            return;
        }
        handleBannerResponse((String) response);
    }

    /**
     * Nothing is shown on failure. Because showAdDialog is the only place that writes the shown
     * time, a failed load leaves the day's ad check open to run again on a later check.
     */
    @Override
    public void onError(Request request, Exception e) {

    }

    public void handleBannerResponse(String response) {
        LogUtils.e("HomeActivity", response);
        Gson gson = new Gson();
        // Gson returns null for an empty reply body. The check below then stops before the status
        // is read.
        activity.bannerResponse = gson.fromJson(response, GetBannerListResponse.class);
        if (activity.bannerResponse == null) {
            return;
        }
        // Only error code 200 is handled. Any other code leaves the parsed reply stored but shows
        // nothing.
        switch (activity.bannerResponse.getStatus().getErrorCode()) {
            case 200:
                // All four conditions are needed before showAdDialog reads item 0's picture. For
                // example, a 200 reply with an empty list, or whose first picture is "", shows no
                // dialog.
                if (activity.bannerResponse != null && activity.bannerResponse.getBody().getList() != null && activity.bannerResponse.getBody().getList().size() > 0 &&
                        !TextUtils.isEmpty(activity.bannerResponse.getBody().getList().get(0).getBannerPic())) {
                    LogUtils.e("HomeActivity", "图片的url为----" + activity.bannerResponse.getBody().getList().get(0).getBannerPic());
                    activity.showAdDialog(activity.bannerResponse);
                }
                break;
        }
    }
}
