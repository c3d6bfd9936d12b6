/*
 * Parses the banner reply into the fragment's bannerBean and, on errorCode 200, builds the
 * carousel on the fragment's radiogroup. Request failures are ignored, and the banner stays as it
 * was.
 */
package com.pellevel.youxiclient.module.community;

import com.google.gson.Gson;
import com.pellevel.youxiclient.bean.CommunityBinnerPicBean;
import com.pellevel.youxiclient.util.okhttp.callback.StringCallback;

import okhttp3.Request;

/**
 * Fills the community tab's banner carousel.
 */
class BannerListCallback extends StringCallback {
    final CommunityFragment fragment;

    BannerListCallback(CommunityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(Request request, Exception e) {
    }

    @Override
    public void onResponse(String response) {
        fragment.bannerBean = new Gson().fromJson(response, CommunityBinnerPicBean.class);
        if (fragment.bannerBean == null) {
            return;
        }
        // getContext returns null once the fragment is detached, so the carousel is built only
        // while the fragment is attached.
        if (fragment.bannerBean.getStatus().getErrorCode() == 200 && fragment.getContext() != null) {
            fragment.setupBanner(fragment.radiogroup);
        }
    }
}
