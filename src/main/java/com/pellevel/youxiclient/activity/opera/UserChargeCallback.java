/*
 * On status 200, copies the body's user charge into the confirm screen's balance field. Other
 * codes and network errors only dismiss the progress dialog, so balance keeps its earlier value.
 */
package com.pellevel.youxiclient.activity.opera;

import com.google.gson.Gson;
import com.pellevel.youxiclient.bean.UserChargeBean;
import com.pellevel.youxiclient.util.LogUtils;
import com.pellevel.youxiclient.util.ProgressDialogUtil;
import com.pellevel.youxiclient.util.okhttp.callback.StringCallback;

import okhttp3.Request;

/**
 * 获取用户余额
 */
class UserChargeCallback extends StringCallback {
    private final OrderConfirmNativeActivity activity;

    UserChargeCallback(OrderConfirmNativeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        handleUserChargeResponse((String) response);
    }

    @Override
    public void onError(Request request, Exception e) {
        ProgressDialogUtil.dismissProgress();
    }

    public void handleUserChargeResponse(String response) {
        ProgressDialogUtil.dismissProgress();
        LogUtils.e("OrderConfirmNativeActivity", response);
        UserChargeBean userChargeBean = new Gson().fromJson(response, UserChargeBean.class);
        switch (userChargeBean.getStatus().getErrorCode()) {
            case 200:
                // balance is overwritten only here, on success, and nothing resets it when a later
                // fetch fails.
                activity.balance = userChargeBean.getBody().getItem().getUserCharge();
                break;
            default:
                break;
        }
    }
}
