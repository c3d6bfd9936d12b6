/*
 * Handles the reply to the gender update, using the gender value fixed at construction. On 200 it
 * stores that value under extInfoBean_gender. It then either finishes or uploads
 * activity.avatarBase64, whose reply the avatar callback handles.
 */
package com.pellevel.youxiclient.module.login;

import com.google.gson.Gson;
import com.pellevel.youxiclient.bean.BaseResponse;
import com.pellevel.youxiclient.util.LogUtils;
import com.pellevel.youxiclient.util.SharedPreferenceUtil;
import com.pellevel.youxiclient.util.okhttp.callback.StringCallback;

import okhttp3.Request;

class UserInfoAddGenderCallback extends StringCallback {
    final UserInfoAddActivity activity;
    final int gender;

    UserInfoAddGenderCallback(UserInfoAddActivity activity, int gender) {
        this.activity = activity;
        this.gender = gender;
    }

    @Override
    public void onResponse(Object response) {
        handleResponse((String) response);
    }

    @Override
    public void onError(Request request, Exception e) {
        // A network failure shows a toast, and the avatar upload is not started.
        activity.showToastT("网络错误，请稍后重试");
    }

    public void handleResponse(String response) {
        LogUtils.e("TAG", response);
        BaseResponse baseResponse = new Gson().fromJson(response,
                BaseResponse.class);
        switch (baseResponse.getStatus().getErrorCode()) {
            case 200:
                SharedPreferenceUtil.getInstance("USERINFO");
                SharedPreferenceUtil.saveIntData("extInfoBean_gender", gender);
                // The chain stops here only when fromMe is true and avatarChanged is false. With
                // fromMe false, the avatar upload always runs.
                if (activity.fromMe && !activity.avatarChanged) {
                    activity.finish();
                } else {
                    activity.uploadAvatar(activity.avatarBase64);
                }
                break;
            // 401 and 1213145 are ignored silently, and the chain stops.
            case 401:
            case 1213145:
                break;
            default:
                activity.showToastT(baseResponse.getStatus().getErrorText());
                break;
        }
    }
}
