/*
 * HTTP string callback that parses another user's photo-list reply with Gson. On code 200 it swaps
 * the fragment's photos for the returned list and tells the adapter to redraw. Other codes and
 * network errors leave the grid unchanged.
 */
package com.pellevel.youxiclient.module.me;

import com.google.gson.Gson;
import com.pellevel.youxiclient.bean.GetMyPhotosResponse;
import com.pellevel.youxiclient.util.LogUtils;
import com.pellevel.youxiclient.util.okhttp.callback.StringCallback;

/** Another user's photos, replacing the grid's contents. */
class MyPhotosCallback2 extends StringCallback {
    final HisInfoFragment fragment;

    MyPhotosCallback2(HisInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object response) {
        handleResponse((String) response);
    }

    public void handleResponse(String response) {
        LogUtils.e("HisInfoFragment", response);
        GetMyPhotosResponse res = new Gson().fromJson(response, GetMyPhotosResponse.class);
        if (res.status.errorCode == 200) {
            // Clearing first means a second reply replaces the photos shown rather than appending
            // to them.
            fragment.photos.clear();
            fragment.photos.addAll(res.body.list);
            fragment.photoAdapter.notifyDataSetChanged();
        }
    }
}
