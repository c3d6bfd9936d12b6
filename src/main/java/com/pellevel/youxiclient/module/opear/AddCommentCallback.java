/*
 * Handles the reply to posting an opera comment. A network failure shows a retry toast and keeps
 * the dialog open. Code 200 closes the dialog, bumps the count through OpearDetailActivity and
 * reloads page 0. Any other code shows the error text and passes the code, with 1000, to the
 * activity's login handling.
 */
package com.pellevel.youxiclient.module.opear;

import android.app.AlertDialog;

import com.google.gson.Gson;
import com.pellevel.youxiclient.bean.BaseResponse;
import com.pellevel.youxiclient.util.okhttp.callback.StringCallback;

import okhttp3.Request;

/**
 * On a posted comment closes the dialog, counts it on the opera's detail and reloads the first
 * page; otherwise says why.
 */
class AddCommentCallback extends StringCallback {
    final OpearCommentActivity activity;
    final AlertDialog dialog;

    AddCommentCallback(OpearCommentActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onError(Request request, Exception e) {
        activity.showToast_base("网络错误，请稍后重试");
    }

    @Override
    public void onResponse(String response) {
        BaseResponse result = new Gson().fromJson(response, BaseResponse.class);
        int code = result.getStatus().getErrorCode();
        if (code == 200) {
            dialog.dismiss();
            // A static call, so no reference to the detail screen is needed here.
            OpearDetailActivity.updateCommentCount();
            // Reset along with the reload, so later paging continues from the first page.
            activity.pageIndex = 0;
            activity.loadComments(0);
        } else {
            activity.showToast_base(result.getStatus().getErrorText());
            activity.loginOverDueOrOtherDevLogin(code, 1000);
        }
    }
}
