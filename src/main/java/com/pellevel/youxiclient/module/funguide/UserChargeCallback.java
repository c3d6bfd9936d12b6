package com.pellevel.youxiclient.module.funguide;

import com.google.gson.Gson;
import com.pellevel.youxiclient.bean.UserChargeBean;
import com.pellevel.youxiclient.util.LogUtils;
import com.pellevel.youxiclient.util.Utils;
import com.pellevel.youxiclient.util.okhttp.callback.StringCallback;

/**
 * Shows the balance, which the server gives in cents: 12345 shows as 123.45. Other codes leave the
 * label as it was.
 */
class UserChargeCallback extends StringCallback {
    final MemberFragment fragment;

    UserChargeCallback(MemberFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object response) {
        LogUtils.e("MemberFragment", (String) response);
        UserChargeBean bean = new Gson().fromJson((String) response, UserChargeBean.class);
        if (bean.getStatus().getErrorCode() == 200) {
            fragment.chargeBalance.setText(Utils.formatDouble(bean.getBody().getItem().getUserCharge() / 100.0));
        }
    }
}
