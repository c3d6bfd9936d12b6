/*
 * Parses the follow reply and branches on its errorCode: 200 updates the button and the cached
 * relation, 401 and 1213145 go to the login handling, and any other code shows the server's text.
 */
package com.pellevel.youxiclient.module.me;

import android.widget.Toast;

import com.google.gson.Gson;
import com.pellevel.youxiclient.bean.BaseResponse;
import com.pellevel.youxiclient.util.LogUtils;
import com.pellevel.youxiclient.util.okhttp.callback.StringCallback;

/**
 * A follow the gateway accepts turns the button to followed.
 */
class AddFollowCallback extends StringCallback {
    final HisHomeActivity activity;

    AddFollowCallback(HisHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        handleResponse((String) response);
    }

    public void handleResponse(String response) {
        LogUtils.e("HisHomeActivity", response);
        BaseResponse res = new Gson().fromJson(response, BaseResponse.class);
        switch (res.getStatus().getErrorCode()) {
            case 200:
                activity.followButton.setFollowed();
                // relationCount 1 in the held user detail records the follow, so later reads of it
                // agree with the button.
                activity.userDetail.body.item.relationCount = 1;
                break;
            case 401:
            case 1213145:
                // The code and the request value 1638 are passed on to the expired-login or
                // other-device handling.
                activity.loginOverDueOrOtherDevLogin(res.getStatus().getErrorCode(), 1638);
                break;
            default:
                Toast.makeText(activity, res.getStatus().getErrorText(), Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
