/*
 * Handles the reply to DeatailActivity's delete request by switching on the status code of the
 * parsed BaseResponse.
 */
package com.pellevel.youxiclient.activity.playcircle;

import android.widget.Toast;

import com.google.gson.Gson;
import com.pellevel.youxiclient.bean.BaseResponse;
import com.pellevel.youxiclient.util.okhttp.callback.StringCallback;

import okhttp3.Request;

/**
 * Handles the delete result. Network errors are reported to the user with a toast.
 */
class DetailDeleteCallback extends StringCallback {
    final DeatailActivity activity;

    DetailDeleteCallback(DeatailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        handleResponse((String) response);
    }

    @Override
    public void onError(Request request, Exception e) {
        Toast.makeText(activity, "删除失败", Toast.LENGTH_SHORT).show();
    }

    public void handleResponse(String response) {
        BaseResponse status = new Gson().fromJson(response, BaseResponse.class);
        switch (status.getStatus().getErrorCode()) {
            case 200:
                // On 200 the user is told the delete worked, and the list reloads through the
                // activity's header refresh so the removed entry drops out.
                Toast.makeText(activity, "删除成功", Toast.LENGTH_SHORT).show();
                activity.onHeaderRefresh(activity.refreshView);
                break;
            case 401:
            // Codes 401 and 1213145 go to the login handling with the value 35.
            case 1213145:
                activity.loginOverDueOrOtherDevLogin(status.getStatus().getErrorCode(), 35);
                break;
            // Any other code shows the server's error text in a short toast.
            default:
                Toast.makeText(activity, status.getStatus().getErrorText(), Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
