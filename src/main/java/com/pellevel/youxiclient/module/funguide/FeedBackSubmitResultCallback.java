/*
 * Handles a feedback submission reply. It hides the progress dialog, logs the JSON and parses it
 * as a FeedBackBean. On code 200 it shows a success toast and finishes the activity.
 */
package com.pellevel.youxiclient.module.funguide;

import com.google.gson.Gson;
import com.pellevel.youxiclient.entity.FeedBackBean;
import com.pellevel.youxiclient.util.LogUtils;
import com.pellevel.youxiclient.util.ProgressDialogUtil;
import com.pellevel.youxiclient.util.okhttp.callback.StringCallback;

import okhttp3.Request;

class FeedBackSubmitResultCallback extends StringCallback {

    private final FeedBackActivity activity;

    FeedBackSubmitResultCallback(FeedBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        handleFeedBackSubmitResult((String) response);
    }

    @Override
    public void onError(Request request, Exception e) {
        ProgressDialogUtil.dismissProgress();
    }

    public void handleFeedBackSubmitResult(String response) {
        ProgressDialogUtil.dismissProgress();
        LogUtils.e("FeedBackActivity", response);
        FeedBackBean bean = new Gson().fromJson(response, FeedBackBean.class);
        switch (bean.getStatus().getErrorCode()) {
            case 200:
                activity.showToast("发送成功");
                activity.finish();
                break;
            case 401:
            // Codes 401 and 1213145 are handed to loginOverDueOrOtherDevLogin with 1638.
            case 1213145:
                activity.loginOverDueOrOtherDevLogin(bean.getStatus().getErrorCode(), 1638);
                break;
            // Any other code shows the server's errorText as a toast and leaves the activity open.
            default:
                activity.showToast(bean.getStatus().getErrorText());
                ProgressDialogUtil.dismissProgress();
                break;
        }
    }

}
