/*
 * Refreshes the stored user for BuyVipActivity. On code 200 it saves the detail with the token.
 * The first time, it then starts the activity's poll thread; after that it sends message 1 to the
 * handler directly. Session codes go to the activity's login handling, and any other code is
 * ignored with no message.
 */
package com.pellevel.youxiclient.module.me;

import com.google.gson.Gson;
import com.pellevel.youxiclient.bean.GetUserDetailResponse;
import com.pellevel.youxiclient.util.LogUtils;
import com.pellevel.youxiclient.util.SharedPreferenceUtil;
import com.pellevel.youxiclient.util.okhttp.callback.StringCallback;

/**
 * Stores the fresh user detail (VIP state and end time) and has the screen show it.
 */
class UserDetailCallback3 extends StringCallback {
    final BuyVipActivity activity;
    /**
     * Token saved together with each fresh detail.
     */
    final String token;

    UserDetailCallback3(BuyVipActivity activity, String token) {
        this.activity = activity;
        this.token = token;
    }

    @Override
    public void onResponse(Object response) {
        handleResponse((String) response);
    }

    public void handleResponse(String response) {
        LogUtils.e(activity.TAG, response);
        GetUserDetailResponse res = new Gson().fromJson(response, GetUserDetailResponse.class);
        switch (res.status.errorCode) {
            case 200:
                SharedPreferenceUtil.getInstance("USERINFO");
                // Saved before the poll thread starts, because VipPollRunnable waits for the
                // stored VIP end time to take effect before messaging the handler.
                SharedPreferenceUtil.setNowUser(res, token);
                // The poll thread runs once; later refreshes go to the handler directly.
                if (activity.pollThread.getState() == Thread.State.NEW) {
                    activity.pollThread.start();
                } else {
                    // A Thread can be started only once, and a second start throws
                    // IllegalThreadStateException, so any state other than NEW takes this path.
                    activity.handler.sendEmptyMessage(1);
                }
                break;
            case 401:
            case 1213145:
                activity.loginOverDueOrOtherDevLogin(res.status.errorCode, 1638);
                break;
        }
    }
}
