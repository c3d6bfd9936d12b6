/*
 * Handles the reply to deleting a comment on the activity detail. A transport error shows a fixed
 * failure toast. A non-success code shows the server's error text. A 200 confirms with a toast and
 * reloads the comments. Codes 401 and 1213145 both go, with request code 273, to the activity's
 * loginOverDueOrOtherDevLogin.
 */
package com.pellevel.youxiclient.module.find;

import android.widget.Toast;

import com.google.gson.Gson;
import com.pellevel.youxiclient.bean.BaseResponse;
import com.pellevel.youxiclient.util.okhttp.callback.StringCallback;

import okhttp3.Request;

class DeleteDiscussCallback extends StringCallback {
    final ActivityDetailActivity activity;

    DeleteDiscussCallback(ActivityDetailActivity activity) {
        this.activity = activity;
    }

    public void onError(Request request, Exception e) {
        Toast.makeText(this.activity, "删除失败", Toast.LENGTH_SHORT).show();
    }

    public void onResponse(Object response) {
        this.handleResponse((String)response);
    }

    public void handleResponse(String response) {
        BaseResponse result = (new Gson()).fromJson(response, BaseResponse.class);
        switch(result.getStatus().getErrorCode()) {
        case 200:
            Toast.makeText(this.activity, "删除成功", Toast.LENGTH_SHORT).show();
            // Calling onHeaderRefresh with the activity's own refreshLayout reuses the pull-down
            // reload path without a user gesture.
            this.activity.onHeaderRefresh(this.activity.refreshLayout);
            break;
        case 401:
        case 1213145:
            this.activity.loginOverDueOrOtherDevLogin(result.getStatus().getErrorCode(), 273);
            break;
        default:
            Toast.makeText(this.activity, result.getStatus().getErrorText(), Toast.LENGTH_SHORT).show();
        }

    }
}
