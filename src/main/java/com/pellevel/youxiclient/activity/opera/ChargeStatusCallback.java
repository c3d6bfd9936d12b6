/*
 * Handles the reply that says whether a balance payment on the order detail screen went through.
 * Each reply first dismisses the activity's password keyboard dialog and the progress dialog,
 * while a network error only dismisses the progress dialog and toasts a generic failure string. On
 * status 200 with a true result flag it stops the pay countdown if one is running, hides the
 * bottom bar and the title's right text, and reloads orderUrl in the web view. Otherwise it toasts
 * the server's error text.
 */
package com.pellevel.youxiclient.activity.opera;

import android.view.View;

import com.google.gson.Gson;
import com.pellevel.youxiclient.R;
import com.pellevel.youxiclient.bean.ChargePayBean;
import com.pellevel.youxiclient.util.LogUtils;
import com.pellevel.youxiclient.util.ProgressDialogUtil;
import com.pellevel.youxiclient.util.okhttp.callback.StringCallback;

import okhttp3.Request;

/**
 * 查看余额是否支付成功
 */
class ChargeStatusCallback extends StringCallback{
    private final OrderDetailActivity activity;

    ChargeStatusCallback(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        handleChargeStatusResponse((String) response);
    }

    @Override
    public void onError(Request request, Exception e) {
        ProgressDialogUtil.dismissProgress();
        activity.showToast(activity.getString(R.string.has_false));
    }

    public void handleChargeStatusResponse(String response) {
        activity.keyBoard.dismissDialog();
        ProgressDialogUtil.dismissProgress();
        LogUtils.d("OrderDetailActivity", response);
        ChargePayBean chargePayBean = new Gson().fromJson(response, ChargePayBean.class);
        switch (chargePayBean.getStatus().getErrorCode()) {
            case 200:
                if (chargePayBean.getBody().getItem().isResult()) {
                    // The timer is set to null after cancel so later checks see no countdown, and
                    // the title and remaining-time text are reset only when a countdown existed.
                    if (activity.countdownTimer != null) {
                        activity.countdownTimer.cancel();
                        activity.countdownTimer = null;
                        activity.titleText.setText("订单详情");
                        activity.restTimeText.setVisibility(View.GONE);
                    }
                    //支付成功后刷新界面
                    activity.bottomLayout.setVisibility(View.GONE);
                    activity.titleRightText.setVisibility(View.INVISIBLE);
                    activity.webView.loadUrl(activity.orderUrl);
                } else {
                    activity.showToast(chargePayBean.getStatus().getErrorText());
                }
                break;
            default:
                activity.showToast(chargePayBean.getStatus().getErrorText());
                break;
        }
    }
}
