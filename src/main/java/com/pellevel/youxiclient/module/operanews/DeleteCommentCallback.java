/*
 * Interprets the server's reply to a comment deletion. Status 200 confirms with a toast and
 * reloads through the activity's header-refresh handler. 401 and 1213145 go to the activity's
 * login-expiry handling. Any other status shows the server's error text, and a failed request
 * shows a failure toast.
 */
package com.pellevel.youxiclient.module.operanews;

import com.google.gson.Gson;
import com.pellevel.youxiclient.bean.BaseResponse;
import com.pellevel.youxiclient.util.okhttp.callback.StringCallback;

import okhttp3.Request;

class DeleteCommentCallback extends StringCallback {

    final OperaNewsDetailActivity activity;

    DeleteCommentCallback(OperaNewsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Request request, Exception e) {
        activity.showToastT("删除失败");
    }

    @Override
    public void onResponse(String response) {
        handleDeleteResult(response);
    }

    public void handleDeleteResult(String response) {
        BaseResponse deleteResult = new Gson().fromJson(response, BaseResponse.class);
        switch (deleteResult.getStatus().getErrorCode()) {
            case 200:
                activity.showToastT("删除成功");
                // Reuses the header-refresh handler and passes it the activity's own pullToRefresh
                // view.
                activity.onHeaderRefresh(activity.pullToRefresh);
                break;
            case 401:
            case 1213145:
                activity.loginOverDueOrOtherDevLogin(deleteResult.getStatus().getErrorCode(), 35);
                break;
            default:
                activity.showToastT(deleteResult.getStatus().getErrorText());
                break;
        }
    }
}
