/*
 * Handles the response to a text-only feedback post. It parses the JSON with Gson into
 * FeedBackBean and branches on the status error code. Code 200 shows a success toast and finishes
 * the activity passed as context. Any other code shows the server's error text.
 */
package com.pellevel.youxiclient.module.SendActivity;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.google.gson.Gson;
import com.pellevel.youxiclient.entity.FeedBackBean;
import com.pellevel.youxiclient.util.LogUtils;
import com.pellevel.youxiclient.util.ProgressDialogUtil;
import com.pellevel.youxiclient.util.okhttp.callback.StringCallback;

import okhttp3.Request;

class FeedbackCallback extends StringCallback {
    final ActivityManager manager;
    final Context context;

    FeedbackCallback(ActivityManager feedbackmanager, Context context) {
        manager = feedbackmanager;
        this.context = context;
    }

    @Override
    public void onResponse(Object arg0) {
        // The response arrives as Object and is cast to String, as StringCallback delivers text.
        handleResponse((String) arg0);
    }
    @Override
    public void onError(Request arg0, Exception arg1) {
        // On a request failure only the progress dialog is closed; no message is shown.
        ProgressDialogUtil.dismissProgress();
    }
    public void handleResponse(String result) {
        ProgressDialogUtil.dismissProgress();
        LogUtils.e("ActivityManger", result);
        FeedBackBean feedback = new Gson().fromJson(result, FeedBackBean.class);
        switch (feedback.getStatus().getErrorCode()) {
            case 200:
                // context must be an Activity, because it is cast to one so the sending screen can
                // be finished.
                Toast.makeText(context, "发送成功", Toast.LENGTH_SHORT).show();
                ((Activity) context).finish();
                break;
            default:
                Toast.makeText(context, feedback.getStatus().getErrorText(), Toast.LENGTH_SHORT).show();
                ProgressDialogUtil.dismissProgress();
                break;
        }
    }
}
