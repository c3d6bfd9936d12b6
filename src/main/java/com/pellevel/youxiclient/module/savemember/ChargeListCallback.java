/*
 * Handles the reply to the charge options request for RechargeActivity. The reply string is parsed
 * with Gson into a ChargeListBean. On error code 200 it replaces the activity's charges and
 * refreshes chargeAdapter; any other code shows the server's error text as a toast. A reply of any
 * code, and a failed request, both close the progress dialog.
 */
package com.pellevel.youxiclient.module.savemember;

import com.google.gson.Gson;
import com.pellevel.youxiclient.entity.ChargeListBean;
import com.pellevel.youxiclient.util.LogUtils;
import com.pellevel.youxiclient.util.ProgressDialogUtil;
import com.pellevel.youxiclient.util.okhttp.callback.StringCallback;

import okhttp3.Request;

class ChargeListCallback extends StringCallback {
    private final RechargeActivity activity;

    ChargeListCallback(RechargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        parseChargeList((String)response);
    }

    @Override
    public void onError(Request request, Exception e) {
        ProgressDialogUtil.dismissProgress();
        LogUtils.e("RechargeActivity", e.toString());
    }

    public void parseChargeList(String jsonStr) {
        ProgressDialogUtil.dismissProgress();
        LogUtils.e("RechargeActivity", jsonStr);
        Gson gson = new Gson();
        ChargeListBean chargeListBean = gson.fromJson(jsonStr, ChargeListBean.class);
        switch (chargeListBean.getStatus().getErrorCode()) {
            case 200:
                // Clearing before addAll makes each successful reply replace the shown options
                // instead of adding to the earlier ones.
                activity.charges.clear();
                activity.charges.addAll(chargeListBean.getBody().getList());
                activity.chargeAdapter.notifyDataSetChanged();
                break;
            default:
                activity.showToast(chargeListBean.getStatus().getErrorText());
        }
    }
}
