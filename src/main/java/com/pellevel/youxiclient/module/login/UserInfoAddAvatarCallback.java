/*
 * Handles the reply to the avatar upload, which the gender step starts. The progress dialog is
 * dismissed on both paths. On 200 the returned avatar URL is saved as avatarPictureUrl in the
 * USERINFO store. If fromMe is false, OnLoginSuccess(1) is posted on the bus, and the activity
 * finishes either way.
 */
package com.pellevel.youxiclient.module.login;

import com.google.gson.Gson;
import com.pellevel.youxiclient.bean.UpdateAvatarPictureResponse;
import com.pellevel.youxiclient.event.OnLoginSuccess;
import com.pellevel.youxiclient.util.BusProvider;
import com.pellevel.youxiclient.util.LogUtils;
import com.pellevel.youxiclient.util.ProgressDialogUtil;
import com.pellevel.youxiclient.util.SharedPreferenceUtil;
import com.pellevel.youxiclient.util.okhttp.callback.StringCallback;

import okhttp3.Request;

class UserInfoAddAvatarCallback extends StringCallback {
    final UserInfoAddActivity activity;

    UserInfoAddAvatarCallback(UserInfoAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        handleResponse((String) response);
    }

    @Override
    public void onError(Request request, Exception e) {
        ProgressDialogUtil.dismissProgress();
        // A network failure shows a retry-later toast, and the screen stays open.
        activity.showToastT("网络错误，请稍后重试");
    }

    public void handleResponse(String response) {
        ProgressDialogUtil.dismissProgress();
        LogUtils.e("TAG", response);
        UpdateAvatarPictureResponse updateAvatarPictureResponse = new Gson().fromJson(response,
                UpdateAvatarPictureResponse.class);
        switch (updateAvatarPictureResponse.status.errorCode) {
            case 200:
                SharedPreferenceUtil.getInstance("USERINFO").saveStringData("avatarPictureUrl", updateAvatarPictureResponse.body.item.avatarPictureUrl);
                // Only the fromMe flag decides whether the login-success event is posted, and both
                // branches finish the activity.
                if (!activity.fromMe) {
                    BusProvider.getInstance().post(new OnLoginSuccess(1));
                    activity.finish();
                } else {
                    activity.finish();
                }
                break;
            // 401 and 1213145 are ignored: no toast is shown and the screen stays open.
            case 401:
            case 1213145:
                break;
            default:
                activity.showToastT(updateAvatarPictureResponse.status.errorText);
                break;
        }
    }
}
