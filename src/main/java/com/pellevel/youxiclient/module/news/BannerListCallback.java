/*
 * Parses the banner reply into NewsActivity.bannerResponse. On code 200 it replaces the banners
 * list with the body's list, then setupBanner rebuilds the carousel with the indicator group.
 * Network errors are ignored and leave the current banners.
 */
package com.pellevel.youxiclient.module.news;

import com.google.gson.Gson;
import com.pellevel.youxiclient.bean.GetBannerListResponse;
import com.pellevel.youxiclient.util.okhttp.callback.StringCallback;

import okhttp3.Request;

/**
 * Fills NewsActivity's banner carousel.
 */
class BannerListCallback extends StringCallback {
    final NewsActivity activity;

    BannerListCallback(NewsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Request request, Exception e) {
    }

    @Override
    public void onResponse(String response) {
        activity.bannerResponse = new Gson().fromJson(response, GetBannerListResponse.class);
        // Gson returns null for an empty body, and this guard stops the status read in that case.
        if (activity.bannerResponse == null) {
            return;
        }
        if (activity.bannerResponse.getStatus().getErrorCode() == 200) {
            // Cleared before refilling, so a reload replaces the banners instead of doubling them.
            activity.banners.clear();
            activity.banners.addAll(activity.bannerResponse.body.list);
            activity.setupBanner(activity.bannerIndicatorGroup);
        }
    }
}
