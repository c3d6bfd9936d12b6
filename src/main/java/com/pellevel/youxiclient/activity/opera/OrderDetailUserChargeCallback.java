/*
 * On status 200, copies the body's user charge into the detail screen's minPayPrice. Other codes
 * and network errors only dismiss the progress dialog and leave minPayPrice unchanged.
 */
package com.pellevel.youxiclient.activity.opera;

import com.google.gson.Gson;
import com.pellevel.youxiclient.bean.UserChargeBean;
import com.pellevel.youxiclient.util.LogUtils;
import com.pellevel.youxiclient.util.ProgressDialogUtil;
import com.pellevel.youxiclient.util.okhttp.callback.StringCallback;

import okhttp3.Request;

/**
 * 获取余额
 */
class OrderDetailUserChargeCallback extends StringCallback {
    private final OrderDetailActivity activity;

    OrderDetailUserChargeCallback(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        handleOrderDetailUserChargeResponse((String) response);
    }

    @Override
    public void onError(Request request, Exception e) {
        ProgressDialogUtil.dismissProgress();
    }

    public void handleOrderDetailUserChargeResponse(String response) {
        ProgressDialogUtil.dismissProgress();
        LogUtils.e("OrderDetailActivity", response);
        // Parsed with Gson into UserChargeBean, and the reply must carry a status object for the
        // switch to run.
        UserChargeBean userChargeBean = new Gson().fromJson(response, UserChargeBean.class);
        switch (userChargeBean.getStatus().getErrorCode()) {
            case 200:
                activity.minPayPrice = userChargeBean.getBody().getItem().getUserCharge();
                break;
            default:
                // Failures show no toast, so the screen keeps whatever value minPayPrice held
                // before.
                break;
        }
    }
}
