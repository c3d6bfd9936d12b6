package com.pellevel.youxiclient.module.funguide;

import com.google.gson.Gson;
import com.pellevel.youxiclient.bean.IntegralInfoBean;
import com.pellevel.youxiclient.util.LogUtils;
import com.pellevel.youxiclient.util.okhttp.callback.StringCallback;

/**
 * Shows the usable points; a reply with a non-zero code or no body leaves the label as it was.
 */
class UserIntegralCallback extends StringCallback {
    final MemberFragment fragment;

    UserIntegralCallback(MemberFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object response) {
        LogUtils.e("MemberFragment", (String) response);
        IntegralInfoBean bean = new Gson().fromJson((String) response, IntegralInfoBean.class);
        if (bean.getCode() == 0 && bean.getBody() != null) {
            fragment.integralBalance.setText("" + bean.getBody().getCanUsePoints());
        }
    }
}
