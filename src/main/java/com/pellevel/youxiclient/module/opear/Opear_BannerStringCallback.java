/*
 * Parses the banner reply into OpearFragment.bannerResponse. On code 200 it replaces the banners
 * list with the body's list, then setupBanners rebuilds the carousel with the indicator group.
 * Network errors are ignored.
 */
package com.pellevel.youxiclient.module.opear;

import com.google.gson.Gson;
import com.pellevel.youxiclient.bean.GetBannerListResponse;
import com.pellevel.youxiclient.util.okhttp.callback.StringCallback;

import okhttp3.Request;

/**
 * Fills the opera tab's banner carousel.
 */
class Opear_BannerStringCallback extends StringCallback {
    final OpearFragment fragment;

    Opear_BannerStringCallback(OpearFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(Request request, Exception e) {
    }

    @Override
    public void onResponse(String response) {
        fragment.bannerResponse = new Gson().fromJson(response, GetBannerListResponse.class);
        // getContext is null once the fragment is detached, so a late reply is stored but not
        // drawn.
        if (fragment.bannerResponse.getStatus().getErrorCode() == 200 && fragment.getContext() != null) {
            // Cleared before refilling, so a reload replaces the banners instead of doubling them.
            fragment.banners.clear();
            fragment.banners.addAll(fragment.bannerResponse.body.list);
            fragment.setupBanners(fragment.indicatorGroup);
        }
    }
}
