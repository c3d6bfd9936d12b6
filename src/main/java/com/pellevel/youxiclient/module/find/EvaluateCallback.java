/*
 * Handles the comment list response for FunguideActivity. It ends the spinner and refresh views
 * and stores the parsed EvaluateBean on the activity. It then replaces or extends the activity's
 * evaluateList, depending on pageIndex, and notifies the adapter. A non-200 status shows the
 * server's error text as a toast instead.
 */
package com.pellevel.youxiclient.module.find;

import com.google.gson.Gson;
import com.pellevel.youxiclient.entity.EvaluateBean;
import com.pellevel.youxiclient.util.LogUtils;
import com.pellevel.youxiclient.util.ProgressDialogUtil;
import com.pellevel.youxiclient.util.okhttp.callback.StringCallback;

import okhttp3.Request;

/**
 * 评论列表加载回调
 */
class EvaluateCallback extends StringCallback {

    final FunguideActivity activity;

    EvaluateCallback(FunguideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        parseEvaluates((String) response);
    }

    @Override
    public void onError(Request request, Exception e) {
        // On failure, the spinner and refresh views still end. The existing list is kept, and a
        // failed next page is asked for again on the next footer pull.
        ProgressDialogUtil.dismissProgress();
        activity.stopRefresh();
        if (activity.pageIndex > 0) {
            activity.pageIndex--;
        }
    }

    /**
     * 解析返回数据
     * @param response string response
     */
    public void parseEvaluates(String response) {
        // The loading UI is ended before parsing, so it stops even when the status is not 200.
        ProgressDialogUtil.dismissProgress();
        activity.stopRefresh();
        LogUtils.e("FunguideActivity", response);
        Gson gson = new Gson();
        activity.evaluateResponse = gson.fromJson(response, EvaluateBean.class);
        switch (activity.evaluateResponse.getStatus().getErrorCode()) {
            case 200:
                // Page 0 is a fresh load: the old items are dropped first, so a null list leaves
                // the screen empty. Later pages append behind what is already shown, and a null
                // list adds nothing.
                if (activity.pageIndex == 0) {
                    activity.evaluateList.clear();
                    if (activity.evaluateResponse.getBody().getList() != null) {
                        activity.evaluateList.addAll(activity.evaluateResponse.getBody().getList());
                    }
                } else if (activity.evaluateResponse.getBody().getList() != null) {
                    activity.evaluateList.addAll(activity.evaluateResponse.getBody().getList());
                }
                activity.evaluateAdapter.notifyDataSetChanged();
                break;
            default:
                activity.showToastT(activity.evaluateResponse.getStatus().getErrorText());
                break;
        }
    }
}
