package com.pellevel.youxiclient.module.Order;

import com.google.gson.Gson;
import com.pellevel.youxiclient.bean.UserChargeBean;
import com.pellevel.youxiclient.util.Utils;
import com.pellevel.youxiclient.util.okhttp.callback.StringCallback;

/**
 * Shows the user's balance (in cents from the server, e.g. 12345 as "余额 123.45￥") beside the
 * balance option. Codes other than 200 change nothing.
 */
class UserChargeCallback extends StringCallback {
    private final GeneralOrderPayActivity activity;

    UserChargeCallback(GeneralOrderPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        UserChargeBean bean = new Gson().fromJson((String) response, UserChargeBean.class);
        if (bean.getStatus().getErrorCode() == 200) {
            activity.saveRestText.setText("余额 " + Utils.formatDouble(bean.getBody().getItem().getUserCharge() / 100.0) + "￥");
        }
    }
}
