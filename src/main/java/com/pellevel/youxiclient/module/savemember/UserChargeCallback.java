/*
 * Parses the user balance reply into UserChargeBean. On error code 200, RechargeActivity's
 * chargeRest shows the balance divided by 100, formatted by Utils.formatDouble. remainText shows
 * an estimated number of tickets. The progress dialog is closed on both failure and reply; other
 * codes change nothing.
 */
package com.pellevel.youxiclient.module.savemember;

import android.util.Log;

import com.google.gson.Gson;
import com.pellevel.youxiclient.bean.UserChargeBean;
import com.pellevel.youxiclient.util.ProgressDialogUtil;
import com.pellevel.youxiclient.util.Utils;
import com.pellevel.youxiclient.util.okhttp.callback.StringCallback;

import okhttp3.Request;

class UserChargeCallback extends StringCallback {
    private final RechargeActivity activity;

    UserChargeCallback(RechargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        parseUserCharge((String)response);
    }

    @Override
    public void onError(Request request, Exception e) {
        ProgressDialogUtil.dismissProgress();
    }

    public void parseUserCharge(String jsonStr) {
        ProgressDialogUtil.dismissProgress();
        Log.e("RechargeActivity", jsonStr);
        Gson gson = new Gson();
        UserChargeBean userChargeBean = gson.fromJson(jsonStr, UserChargeBean.class);
        switch (userChargeBean.getStatus().getErrorCode()) {
            case 200:
                // Dividing by 100.0 keeps the fraction, so a charge of 12345 is passed to
                // formatDouble as 123.45.
                activity.chargeRest.setText(Utils.formatDouble(userChargeBean.getBody().getItem().getUserCharge()/100.0));
                // The divisions run left to right. If the charge is an integral type, each
                // division truncates: 45000 gives 450 and then 3, and 44999 gives 449 and then 2.
                activity.remainText.setText("您大约还可以购买"+userChargeBean.getBody().getItem().getUserCharge()/100/150+"张票");
                break;
        }
    }
}
