package com.pellevel.youxiclient.module.funguide;

import com.google.gson.Gson;
import com.pellevel.youxiclient.entity.ChargeListBean;
import com.pellevel.youxiclient.util.LogUtils;
import com.pellevel.youxiclient.util.Utils;
import com.pellevel.youxiclient.util.okhttp.callback.StringCallback;

/**
 * The charge rules: the first one is what this screen charges. Its id is kept for the order, its
 * price (in cents) shows as the amount and its description beside it.
 */
class VipRuleCallback extends StringCallback {
    final NewChargeActivity activity;

    VipRuleCallback(NewChargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        LogUtils.e("NewChargeActivity", (String) response);
        ChargeListBean bean = new Gson().fromJson((String) response, ChargeListBean.class);
        if (bean.getStatus().getErrorCode() == 200 && !bean.getBody().getList().isEmpty()) {
            ChargeListBean.BodyBean.ListBean rule = bean.getBody().getList().get(0);
            activity.chargeId = rule.getChargeId();
            activity.chargeNumText.setText(Utils.formatDouble(rule.getChargePrice() / 100.0) + "元");
            activity.remainText.setText(rule.getDescription());
        } else {
            activity.showToast(bean.getStatus().getErrorText());
        }
    }
}
