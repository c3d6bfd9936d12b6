/*
 * Receives the hot search keywords. The text reply is parsed into a HotKeyBean; on status 200 the
 * list is stored on the activity and turned into views, and request errors are ignored.
 */
package com.pellevel.youxiclient.activity.theater;

import com.google.gson.Gson;
import com.pellevel.youxiclient.entity.HotKeyBean;
import com.pellevel.youxiclient.util.LogUtils;
import com.pellevel.youxiclient.util.okhttp.callback.StringCallback;

import okhttp3.Request;

class SearchOperaHotKeyCallback extends StringCallback {
    final SearchOperaActivity activity;
    SearchOperaHotKeyCallback(SearchOperaActivity activity){
        this.activity=activity;
    }

    @Override
    public void onError(Request request, Exception e) {
    }

    @Override
    public void onResponse(Object response) {
        parseHotKeys((String) response);
    }

    public void parseHotKeys(String jsonStr) {
        // 去解析数据
        LogUtils.d("SearchOperaActivity", jsonStr);
        HotKeyBean commonBean = new Gson().fromJson(jsonStr, HotKeyBean.class);
        // Any status other than 200 shows the server's error text and leaves the activity's
        // current hot keys as they were.
        switch (commonBean.getStatus().getErrorCode()) {
            case 200:
                activity.hotKeys = commonBean.getBody().getList();
                activity.addHotKeyViews();
                break;
            default:
                activity.showToast(commonBean.getStatus().getErrorText());
                break;
        }
    }
}
