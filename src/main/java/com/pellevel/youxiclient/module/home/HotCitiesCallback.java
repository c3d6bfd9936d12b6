/*
 * Handles the hot city response for LocationActivity. It parses the JSON with Gson into the
 * activity's hotCities field and asks the activity to show the list when the status code is 200.
 * Any other code is ignored, and a transport error only shows a toast.
 */
package com.pellevel.youxiclient.module.home;

import com.google.gson.Gson;
import com.pellevel.youxiclient.bean.HotCitiesBean;
import com.pellevel.youxiclient.util.LogUtils;
import com.pellevel.youxiclient.util.okhttp.callback.StringCallback;

import okhttp3.Request;

class HotCitiesCallback extends StringCallback {
    final LocationActivity activity;

    HotCitiesCallback(LocationActivity locationActivity) {
        activity = locationActivity;
    }

    @Override
    public void onResponse(Object obj) {
        handleHotCitiesResponse((String) obj);
    }

    @Override
    public void onError(Request request, Exception e) {
        activity.showToast("热门城市获取失败...");
    }

    public void handleHotCitiesResponse(String response) {
        LogUtils.e(LocationActivity.TAG, response);
        Gson gson = new Gson();
        // Stored on the activity so that showHotCities can read it.
        activity.hotCities = gson.fromJson(response, HotCitiesBean.class);
        switch (activity.hotCities.getStatus().getErrorCode()) {
            case 200:
                activity.showHotCities();
                break;
            default:
                break;
        }
    }
}
