package com.pellevel.youxiclient.activity.opera;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.Gson;
import com.pellevel.youxiclient.R;
import com.pellevel.youxiclient.bean.ChargePayBean;
import com.pellevel.youxiclient.util.LogUtils;
import com.pellevel.youxiclient.util.ProgressDialogUtil;
import com.pellevel.youxiclient.util.okhttp.callback.StringCallback;

import java.text.SimpleDateFormat;
import java.util.Date;

import okhttp3.Request;

/**
 * A paid balance order opens its order detail as paid (state 1) and closes this screen with
 * RESULT_OK, so the goods page closes too. Otherwise the server's error text is shown.
 */
class UseChargePayCallback extends StringCallback {
    private final OrderConfirmActivity activity;

    UseChargePayCallback(OrderConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        activity.keyBoard.dismissDialog();
        ProgressDialogUtil.dismissProgress();
        LogUtils.d("OrderConfirmActivity", (String) response);
        ChargePayBean bean = new Gson().fromJson((String) response, ChargePayBean.class);
        if (bean.getStatus().getErrorCode() == 200 && bean.getBody().getItem().isResult()) {
            // Order times are passed 8 hours back, as the other order screens do.
            Date date = new Date(System.currentTimeMillis() - 8 * 60 * 60 * 1000);
            Intent intent = new Intent(activity, OrderDetailActivity.class);
            intent.putExtra("OrderId", activity.orderId + "");
            intent.putExtra("ordertime", new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(date));
            intent.putExtra("orderstate", 1);
            intent.putExtra("price", activity.totalPrice);
            intent.putExtra("from", "OrderConfirmActivity");
            activity.startActivity(intent);
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        } else {
            activity.showToast(bean.getStatus().getErrorText());
        }
    }

    @Override
    public void onError(Request request, Exception e) {
        ProgressDialogUtil.dismissProgress();
        activity.showToast(activity.getString(R.string.has_false));
    }
}
