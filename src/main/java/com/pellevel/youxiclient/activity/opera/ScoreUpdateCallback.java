/*
 * Handles the server reply after a score is saved. On code 200 it sets RESULT_OK and finishes the
 * score screen, so the screen that started it gets an OK result. 401 and 1213145 go to the shared
 * login handling with request code 273. Any other code is logged and shows the server's error
 * text.
 */
package com.pellevel.youxiclient.activity.opera;

import android.app.Activity;
import android.widget.Toast;

import com.google.gson.Gson;
import com.pellevel.youxiclient.R;
import com.pellevel.youxiclient.bean.BaseResponse;
import com.pellevel.youxiclient.util.LogUtils;
import com.pellevel.youxiclient.util.okhttp.callback.StringCallback;

import okhttp3.Request;

class ScoreUpdateCallback extends StringCallback {
    final OperaScoreActivity activity;

    ScoreUpdateCallback(OperaScoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        String response1;
        response1 = (String)response;
        handleResponse(response1);
    }

    @Override
    public void onError(Request request, Exception e) {
        activity.showToastT(activity.getString(R.string.has_false));
    }

    public void handleResponse(String response) {
        LogUtils.e("OperaScoreActivity",response);
        Gson gson = new Gson();
        BaseResponse baseBean = gson.fromJson(response,BaseResponse.class);

        switch (baseBean.getStatus().getErrorCode()){
            case 200:
                LogUtils.e("test","剧评评分修改成功");
                // setResult must come before finish so that the OK result is delivered when the
                // screen closes.
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
                break;
            case 401:
            case 1213145:
                activity.loginOverDueOrOtherDevLogin(baseBean.getStatus().getErrorCode(), 273);
                break;
            default:
                LogUtils.e("test","剧评评分修改失败");
                Toast.makeText(activity,baseBean.getStatus().getErrorText(),Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
