/*
 * Receives a play-list page requested by MeNewActivity and writes it into the activity's fields.
 * Both the error and the success path first dismiss the global progress dialog and end the
 * pull-to-refresh. These steps run before anything is parsed, so a bad reply cannot leave them
 * showing.
 */
package com.pellevel.youxiclient.module.funguide;

import com.pellevel.youxiclient.bean.OperaPlayListBean;
import com.pellevel.youxiclient.util.GsonUtils;
import com.pellevel.youxiclient.util.LogUtils;
import com.pellevel.youxiclient.util.ProgressDialogUtil;
import com.pellevel.youxiclient.util.okhttp.callback.StringCallback;

import okhttp3.Request;

class MeNewActivityPlayListCallback extends StringCallback {
    final MeNewActivity activity;

    MeNewActivityPlayListCallback(MeNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        handleResponse(response);
    }

    @Override
    public void onError(Request request, Exception e) {
        ProgressDialogUtil.dismissProgress();
        this.activity.finishRefreshing();
    }

    public void handleResponse(String response) {
        ProgressDialogUtil.dismissProgress();
        LogUtils.e("MeNewActivity", response);
        this.activity.finishRefreshing();
        // The parsed bean is kept on the activity as playList before its status is checked, so
        // even an error reply replaces the previous one.
        this.activity.playList = GsonUtils.fromJson(response, OperaPlayListBean.class);
        switch (this.activity.playList.getStatus().getErrorCode()) {
            case 200:
                // A pageIndex other than 0 means a next page, so its items are appended; page 0 is
                // a fresh load, so old items are cleared first. For example, with 10 items shown,
                // a header refresh returning 8 leaves 8, while page 1 returning 8 leaves 18.
                if (this.activity.pageIndex != 0) {
                    this.activity.actList.addAll(this.activity.playList.getBody().getList());
                    this.activity.actAdapter.notifyDataSetChanged();
                    return;
                }
                this.activity.actList.clear();
                this.activity.actList.addAll(this.activity.playList.getBody().getList());
                this.activity.actAdapter.notifyDataSetChanged();
                return;
            case 401:
                this.activity.toLogin(273);
                return;
            default:
                this.activity.showToastT(this.activity.playList.getStatus().getErrorText());
                return;
        }
    }
}
