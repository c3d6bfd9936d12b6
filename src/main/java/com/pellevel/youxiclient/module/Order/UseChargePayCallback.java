/*
 * Ends a balance payment. The progress dialog is dismissed first. Then the reply needs code 200
 * and a true result to close the screen with result code 2001 and an empty intent; anything else
 * shows the server's error text.
 */
package com.pellevel.youxiclient.module.Order;

import android.content.Intent;

import com.google.gson.Gson;
import com.pellevel.youxiclient.R;
import com.pellevel.youxiclient.activity.BaseActivity;
import com.pellevel.youxiclient.bean.ChargePayBean;
import com.pellevel.youxiclient.util.ProgressDialogUtil;
import com.pellevel.youxiclient.util.okhttp.callback.StringCallback;

import okhttp3.Request;

/**
 * A paid balance order closes the pay screen with 2001, as a paid Ping++ charge does; otherwise
 * the server's error text is shown.
 */
class UseChargePayCallback extends StringCallback {
    /**
     * Typed as BaseActivity so any pay screen can use it; only setResult, finish, showToast_base
     * and getString are called on it.
     */
    private final BaseActivity activity;

    UseChargePayCallback(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        ProgressDialogUtil.dismissProgress();
        ChargePayBean bean = new Gson().fromJson((String) response, ChargePayBean.class);
        // Both must hold: a 200 reply whose result is false still goes to the else branch and
        // shows errorText.
        if (bean.getStatus().getErrorCode() == 200 && bean.getBody().getItem().isResult()) {
            activity.setResult(2001, new Intent());
            activity.finish();
        } else {
            activity.showToast_base(bean.getStatus().getErrorText());
        }
    }

    @Override
    public void onError(Request request, Exception e) {
        ProgressDialogUtil.dismissProgress();
        // A transport failure shows a generic text and leaves the screen open.
        activity.showToast_base(activity.getString(R.string.has_false));
    }
}
