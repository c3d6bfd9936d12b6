/*
 * Receives the outcome of the splash screen's AnPush registration and only logs success or
 * failure. The ID and the exception are not used, so a failed registration does not block startup.
 */
package com.pellevel.youxiclient.module.welcome;

import com.dorrevex.exception.ArrownockException;
import com.dorrevex.push.IAnPushRegistrationCallback;
import com.pellevel.youxiclient.util.LogUtils;

class PushRegisterCallback implements IAnPushRegistrationCallback {
    final BufferPlashActivity activity;

    PushRegisterCallback(BufferPlashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String anPushID) {
        LogUtils.e("BufferPlashActivity", "AnPush--注册成功");
    }

    @Override
    public void onError(ArrownockException exception) {
        LogUtils.e("BufferPlashActivity", "AnPush--注册失败");
    }
}
