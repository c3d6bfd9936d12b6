/*
 * Handles the reply to deleting one of the user's comments on OperaDetailNativeActivity, parsing
 * it as a BaseResponse and branching on the error code. Code 200 shows a success toast and
 * refreshes the list, while 401 and 1213145 go to the activity's login-expiry handling. Any other
 * code shows the server's error text, and a transport error shows a failure toast.
 */
package com.pellevel.youxiclient.activity.opera;

import android.widget.Toast;

import com.google.gson.Gson;
import com.pellevel.youxiclient.bean.BaseResponse;
import com.pellevel.youxiclient.util.okhttp.callback.StringCallback;

import okhttp3.Request;

class DeleteCommentCallback extends StringCallback {
    final OperaDetailNativeActivity activity;
    DeleteCommentCallback(OperaDetailNativeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        handleDeleteResponse((String) response);
    }

    @Override
    public void onError(Request request, Exception e) {
        Toast.makeText(activity, "删除失败", Toast.LENGTH_SHORT).show();
    }

    public void handleDeleteResponse(String response) {
        BaseResponse baseResponse = new Gson().fromJson(response, BaseResponse.class);
        switch (baseResponse.getStatus().getErrorCode()) {
            case 200:
                Toast.makeText(activity, "删除成功", Toast.LENGTH_SHORT).show();
                activity.onHeaderRefresh(activity.refreshView);
                break;
            case 401:
            // Both codes share one branch, and the code actually received is the one passed on.
            case 1213145:
                activity.loginOverDueOrOtherDevLogin(baseResponse.getStatus().getErrorCode(), 4370);
                break;
            default:
                Toast.makeText(activity, baseResponse.getStatus().getErrorText(), Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
