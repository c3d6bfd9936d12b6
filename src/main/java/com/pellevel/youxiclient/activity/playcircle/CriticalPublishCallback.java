/*
 * Handles the reply to CriticalActivity's final publish request. The progress dialog is dismissed
 * in every path, and then the status code of the parsed BaseResponse picks the outcome.
 */
package com.pellevel.youxiclient.activity.playcircle;

import android.app.Activity;
import android.widget.Toast;

import com.google.gson.Gson;
import com.pellevel.youxiclient.bean.BaseResponse;
import com.pellevel.youxiclient.event.OnRefreshEvent;
import com.pellevel.youxiclient.util.BusProvider;
import com.pellevel.youxiclient.util.LogUtils;
import com.pellevel.youxiclient.util.ProgressDialogUtil;
import com.pellevel.youxiclient.util.okhttp.callback.StringCallback;

import okhttp3.Request;

class CriticalPublishCallback extends StringCallback {
    final CriticalActivity activity;

    CriticalPublishCallback(CriticalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        handleResponse((String) response);
    }

    @Override
    public void onError(Request request, Exception e) {
        LogUtils.e("CriticalActivity", "request:" + request.toString());
        LogUtils.e("CriticalActivity", "Exception:" + e.getMessage());
        // On a network failure the dialog closes and the activity stays open, showing a message to
        // check the network and publish again.
        ProgressDialogUtil.dismissProgress();
        activity.showToast("发布失败，请检查网络重新发布！");
    }

    public void handleResponse(String response) {
        LogUtils.e("CriticalActivity", "response:" + response);
        ProgressDialogUtil.dismissProgress();

        BaseResponse status = new Gson().fromJson(response, BaseResponse.class);
        switch (status.getStatus().getErrorCode()) {
            case 200:
                // On 200 the user is told it published. An OnRefreshEvent is posted on the shared
                // bus so subscribers can reload, and the activity closes with RESULT_OK for its
                // caller.
                activity.showToast("发布成功！");
                BusProvider.getInstance().post(new OnRefreshEvent());
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
                break;
            // Codes 401 and 1213145 share the login handling with the value 10004, the same as in
            // the score-edit callback.
            case 401:
            case 1213145:
                activity.loginOverDueOrOtherDevLogin(status.getStatus().getErrorCode(), 10004);
                break;
            // Any other code shows the server's error text in a toast, and the activity stays
            // open.
            default:
                Toast.makeText(activity, status.getStatus().getErrorText(), Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
