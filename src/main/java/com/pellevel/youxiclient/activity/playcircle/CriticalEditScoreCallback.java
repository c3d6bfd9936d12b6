/*
 * Handles the reply to CriticalActivity's score-edit request and, on success, lets the activity's
 * upload callback finish the publish. The progress dialog is dismissed first in both the success
 * and the failure path.
 */
package com.pellevel.youxiclient.activity.playcircle;

import android.widget.Toast;

import com.google.gson.Gson;
import com.pellevel.youxiclient.bean.BaseResponse;
import com.pellevel.youxiclient.util.LogUtils;
import com.pellevel.youxiclient.util.ProgressDialogUtil;
import com.pellevel.youxiclient.util.okhttp.callback.StringCallback;

import okhttp3.Request;

class CriticalEditScoreCallback extends StringCallback {
    final CriticalActivity activity;

    CriticalEditScoreCallback(CriticalActivity activity) {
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
        ProgressDialogUtil.dismissProgress();
        // A network failure tells the user publishing failed and asks them to check the network
        // and publish again.
        activity.showToast("发布失败，请检查网络重新发布！");
        LogUtils.e("test", "剧评评分修改失败");
    }

    public void handleResponse(String response) {
        LogUtils.e("CriticalActivity", "response:" + response);
        ProgressDialogUtil.dismissProgress();

        // The body is parsed as a BaseResponse, and the switch runs on its status error code.
        BaseResponse status = new Gson().fromJson(response, BaseResponse.class);
        switch (status.getStatus().getErrorCode()) {
            case 200:
                // On 200 the score is saved, so the publish goes on through
                // uploadCallback.onFinish.
                activity.uploadCallback.onFinish();
                LogUtils.e("test", "剧评评分修改成功");
                break;
            // Codes 401 and 1213145 both go to the activity's login handling, which is passed the
            // value 10004 along with the code.
            case 401:
            case 1213145:
                activity.loginOverDueOrOtherDevLogin(status.getStatus().getErrorCode(), 10004);
                break;
            // Any other code shows the server's error text in a short toast, and the publish stops
            // here.
            default:
                LogUtils.e("test", "剧评评分修改失败1");
                Toast.makeText(activity, status.getStatus().getErrorText(), Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
