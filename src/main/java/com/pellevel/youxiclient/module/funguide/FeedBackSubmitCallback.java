/*
 * Handles the reply to a feedback submission. It hides the progress dialog, logs the reply and
 * parses it as a FeedBackBean. On code 200 it shows a success toast and closes the activity.
 */
package com.pellevel.youxiclient.module.funguide;

import com.google.gson.Gson;
import com.pellevel.youxiclient.entity.FeedBackBean;
import com.pellevel.youxiclient.util.LogUtils;
import com.pellevel.youxiclient.util.ProgressDialogUtil;
import com.pellevel.youxiclient.util.okhttp.callback.StringCallback;

import okhttp3.Request;

class FeedBackSubmitCallback extends StringCallback {

    private final FeedBackActivity activity;

    FeedBackSubmitCallback(FeedBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        handleFeedBackResult((String) response);
    }

    @Override
    public void onError(Request request, Exception e) {
        ProgressDialogUtil.dismissProgress();
    }

    public void handleFeedBackResult(String response) {
        ProgressDialogUtil.dismissProgress();
        LogUtils.e("FeedBackActivity", response);
        FeedBackBean bean = new Gson().fromJson(response, FeedBackBean.class);
        switch (bean.getStatus().getErrorCode()) {
            case 200:
                activity.showToast("发送成功");
                activity.finish();
                break;
            case 401:
            // Codes 401 and 1213145 go to loginOverDueOrOtherDevLogin with 1638; other codes toast
            // the server's errorText and leave the activity open.
            case 1213145:
                activity.loginOverDueOrOtherDevLogin(bean.getStatus().getErrorCode(), 1638);
                break;
            default:
                activity.showToast(bean.getStatus().getErrorText());
                ProgressDialogUtil.dismissProgress();
                break;
        }
    }

}
