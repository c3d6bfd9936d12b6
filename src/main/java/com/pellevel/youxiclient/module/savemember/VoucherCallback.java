/*
 * Parses the voucher list reply into VoucherListBean. On error code 200, it replaces
 * VouncherActivity's vouchers with the returned list and refreshes the adapter. The progress
 * dialog opened by loadVouchers closes on both failure and reply. Other codes change nothing and
 * show no message.
 */
package com.pellevel.youxiclient.module.savemember;

import com.google.gson.Gson;
import com.pellevel.youxiclient.entity.VoucherListBean;
import com.pellevel.youxiclient.util.LogUtils;
import com.pellevel.youxiclient.util.ProgressDialogUtil;
import com.pellevel.youxiclient.util.okhttp.callback.StringCallback;

import okhttp3.Request;

class VoucherCallback extends StringCallback {
    private final VouncherActivity activity;

    VoucherCallback(VouncherActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        parseVouchers((String)response);
    }

    @Override
    public void onError(Request request, Exception e) {
        ProgressDialogUtil.dismissProgress();
    }

    public void parseVouchers(String jsonStr) {
        ProgressDialogUtil.dismissProgress();
        LogUtils.e("VouncherActivity", jsonStr);
        Gson gson = new Gson();
        VoucherListBean voucherBean = gson.fromJson(jsonStr, VoucherListBean.class);
        switch (voucherBean.getStatus().getErrorCode()) {
            //接口成功
            case 200:
                // Clearing first makes each refresh replace the list rather than append to it.
                activity.vouchers.clear();
                activity.vouchers.addAll(voucherBean.getBody().getList());
                activity.adapter.notifyDataSetChanged();
                break;
        }
    }
}
