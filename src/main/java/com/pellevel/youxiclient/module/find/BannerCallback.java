/*
 * Receives the banner list response as a string and parses it with Gson into the fragment's
 * bannerResponse. On status 200 it replaces the contents of the fragment's bannerList and asks the
 * fragment to rebuild its banners. A failed request changes nothing, so the banners already shown
 * stay in place.
 */
package com.pellevel.youxiclient.module.find;

import com.google.gson.Gson;
import com.pellevel.youxiclient.bean.GetBannerListResponse;
import com.pellevel.youxiclient.util.LogUtils;
import com.pellevel.youxiclient.util.okhttp.callback.StringCallback;

import okhttp3.Request;

/**
 * 轮播图数据请求回调
 */
class BannerCallback extends StringCallback {

    final FindFragment fragment;

    BannerCallback(FindFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object response) {
        parseBanners((String) response);
    }

    @Override
    public void onError(Request request, Exception e) {

    }

    /**
     * 解析banner数据
     *
     * @param response
     */
    public void parseBanners(String response) {
        LogUtils.e("FindFragment", response);
        Gson gson = new Gson();
        fragment.bannerResponse = gson.fromJson(response, GetBannerListResponse.class);
        // Any status code other than 200 leaves bannerList and the shown banners untouched.
        switch (fragment.bannerResponse.getStatus().getErrorCode()) {
            case 200:
                fragment.bannerList.clear();
                fragment.bannerList.addAll(fragment.bannerResponse.getBody().getList());
                fragment.fillBanners();
                break;
            default:
                break;
        }
    }
}
