/*
 * Loads the viewed user's activity feed into OtherUserNewActivity. The progress dialog and the
 * refresh indicator are cleared both on a reply and on a transport error. The parsed reply is kept
 * in actListBean. On code 200 the rows go into acts and the adapter is notified; 401 is ignored,
 * and any other code shows the server's error text.
 */
package com.pellevel.youxiclient.module.funguide;

import com.pellevel.youxiclient.bean.OperaPlayListBean;
import com.pellevel.youxiclient.util.GsonUtils;
import com.pellevel.youxiclient.util.LogUtils;
import com.pellevel.youxiclient.util.ProgressDialogUtil;
import com.pellevel.youxiclient.util.okhttp.callback.StringCallback;

import okhttp3.Request;

class OperaPlayListCallback extends StringCallback {
    final OtherUserNewActivity activity;
    OperaPlayListCallback(OtherUserNewActivity activity) { this.activity = activity; }
    @Override public void onError(Request request, Exception e) {
        ProgressDialogUtil.dismissProgress();
        activity.completeRefresh();
    }

    @Override public void onResponse(Object response) { handleOperaPlayList(((String) response)); }

    public void handleOperaPlayList(String response) {
        ProgressDialogUtil.dismissProgress();
        LogUtils.e("OtherUserNewActivity", response);
        activity.completeRefresh();
        activity.actListBean = GsonUtils.fromJson(response, OperaPlayListBean.class);
        switch (activity.actListBean.getStatus().getErrorCode()) {
            default:
                activity.showToastT(activity.actListBean.getStatus().getErrorText());
                break;
            case 401:
                break;
            case 200:
                // Paging here starts at 0, unlike the points history, which starts at 1. Index 0
                // is a reload: a pull-down after two more pages were loaded leaves only the first
                // page's rows, while any other index appends.
                if (activity.pageIndex == 0) {
                    activity.acts.clear();
                    activity.acts.addAll(activity.actListBean.getBody().getList());
                    activity.actAdapter.notifyDataSetChanged();
                } else {
                    activity.acts.addAll(activity.actListBean.getBody().getList());
                    activity.actAdapter.notifyDataSetChanged();
                }
                break;
        }
    }
}
