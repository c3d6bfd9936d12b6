/*
 * Fills MeFragment's coupon count from a voucher-list reply by writing the body's totalCount
 * followed by 张 into couponNumText. For example, a totalCount of 3 shows "3张".
 */
package com.pellevel.youxiclient.module.funguide;

import android.util.Log;

import com.google.gson.Gson;
import com.pellevel.youxiclient.entity.VoucherListBean;
import com.pellevel.youxiclient.util.SharedPreferenceUtil;
import com.pellevel.youxiclient.util.okhttp.callback.StringCallback;

import okhttp3.Request;

class MeVoucherCountCallback extends StringCallback {
    private final MeFragment fragment;

    MeVoucherCountCallback(MeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object response) {
        handleVoucherCount((String) response);
    }

    @Override
    public void onError(Request request, Exception e) {
        // vouchersLoaded is false after a failure and becomes true as soon as any reply arrives,
        // whatever its code.
        fragment.vouchersLoaded = false;
    }

    public void handleVoucherCount(String response) {
        fragment.vouchersLoaded = true;
        Log.e("MeFragment", (String) response);
        VoucherListBean bean = new Gson().fromJson(response, VoucherListBean.class);
        switch (bean.getStatus().getErrorCode()) {
            case 200:
                fragment.couponNumText.setText(bean.getBody().getTotalCount() + "张");
                break;
            case 401:
            // Codes 401 and 1213145 clear saved user info and show the logged-out view; any other
            // non-200 code changes nothing on screen.
            case 1213145:
                SharedPreferenceUtil.getInstance("USERINFO").clearUserinfo();
                fragment.showLoggedOut();
                break;
        }
    }




}
