/*
 * Handles the reply to the user-name update. On 200 the name captured at construction is saved as
 * userName. The activity then either finishes or calls updateGender with its current gender, whose
 * callback may go on to the avatar upload.
 */
package com.pellevel.youxiclient.module.login;

import com.google.gson.Gson;
import com.pellevel.youxiclient.bean.BaseResponse;
import com.pellevel.youxiclient.util.LogUtils;
import com.pellevel.youxiclient.util.SharedPreferenceUtil;
import com.pellevel.youxiclient.util.okhttp.callback.StringCallback;

import okhttp3.Request;

class UserInfoAddNameCallback extends StringCallback {
    final UserInfoAddActivity activity;
    final String userName;

    UserInfoAddNameCallback(UserInfoAddActivity activity, String userName) {
        this.activity = activity;
        this.userName = userName;
    }

    @Override
    public void onResponse(Object response) {
        handleResponse((String) response);
    }

    @Override
    public void onError(Request request, Exception e) {
        // A network failure shows a toast, and the gender update is not started.
        activity.showToastT("网络错误，请稍后重试");
    }

    public void handleResponse(String response) {
        LogUtils.e("TAG", response);
        BaseResponse baseResponse = new Gson().fromJson(response,
                BaseResponse.class);
        switch (baseResponse.getStatus().getErrorCode()) {
            case 200:
                SharedPreferenceUtil.getInstance("USERINFO").saveStringData("userName", userName);
                // Gender is skipped only when fromMe is true and genderChanged is false. With
                // fromMe false, the gender is always sent.
                if (activity.fromMe && !activity.genderChanged) {
                    activity.finish();
                } else {
                    activity.updateGender(activity.gender);
                }
                break;
            case 401:
            case 1213145:
                break;
            default:
                activity.showToastT(baseResponse.getStatus().getErrorText());
                break;
        }
    }
}
