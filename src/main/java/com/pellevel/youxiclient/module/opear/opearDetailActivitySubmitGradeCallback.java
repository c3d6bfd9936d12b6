/*
 * Handles the answer to a grade submission. On code 200 it confirms and reloads the opera detail.
 * Any other code shows the server's error text and goes to loginOverDueOrOtherDevLogin, and a
 * network failure only shows a toast.
 */
package com.pellevel.youxiclient.module.opear;

import com.google.gson.Gson;
import com.pellevel.youxiclient.bean.BaseResponse;
import com.pellevel.youxiclient.util.okhttp.callback.StringCallback;

import okhttp3.Request;

/**
 * After a grade is taken, reloads the detail so the average shows it.
 */
class opearDetailActivitySubmitGradeCallback extends StringCallback {
    final OpearDetailActivity activity;

    opearDetailActivitySubmitGradeCallback(OpearDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Request request, Exception e) {
        activity.showToast_base("网络错误，请稍后重试");
    }

    @Override
    public void onResponse(String response) {
        BaseResponse result = new Gson().fromJson(response, BaseResponse.class);
        if (result.getStatus().getErrorCode() == 200) {
            activity.showToast_base("评分成功");
            // The reload is the only step that refreshes the shown detail after grading, and its
            // answer goes through the activity's own detail loading.
            activity.loadOperaDetail(activity.operaId);
        } else {
            activity.showToast_base(result.getStatus().getErrorText());
            activity.loginOverDueOrOtherDevLogin(result.getStatus().getErrorCode(), 1000);
        }
    }
}
