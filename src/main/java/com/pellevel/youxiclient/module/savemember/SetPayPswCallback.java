/*
 * Handles the server reply to setting the payment password. A transport error shows a retry toast.
 * Otherwise the parsed status code decides between closing with RESULT_OK, asking for the code
 * again, or showing the server's error text.
 */
package com.pellevel.youxiclient.module.savemember;

import android.app.Activity;

import com.google.gson.Gson;
import com.pellevel.youxiclient.bean.VerifyBean;
import com.pellevel.youxiclient.util.LogUtils;
import com.pellevel.youxiclient.util.okhttp.callback.StringCallback;

import okhttp3.Request;

class SetPayPswCallback extends StringCallback {
    final SetSavePayPswActivity activity;

    SetPayPswCallback(SetSavePayPswActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Request request, Exception e) {
        LogUtils.e("TAG", String.valueOf(e));
        activity.showToast("网络连接失败，请稍后重试");
    }

    @Override
    public void onResponse(String response) {
        handleResponse(response);
    }

    public void handleResponse(String response) {
        LogUtils.e("TAG", response);
        VerifyBean bean = new Gson().fromJson(response, VerifyBean.class);
        switch (bean.getStatus().getErrorCode()) {
            case 200:
                activity.showToast("设置支付密码成功");
                // RESULT_OK is set before finish, so the activity that started this one for a
                // result receives success.
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
                break;
            // 12001 is treated as a wrong verification code, and the screen stays open for the
            // code to be entered again.
            case 12001:
                activity.showToast("验证码错误，请重新输入");
                break;
            default:
                activity.showToast(bean.getStatus().getErrorText());
                break;
        }
    }
}
