/*
 * Parses the member offer reply and stores it in MemberActivity.vipInfo before the code is
 * checked, so vipInfo is replaced even when the server reports an error. On code 200, priceText
 * shows the price divided by 100, and the description split on semicolons becomes privilege tags.
 * Other codes show the error text as a toast.
 */
package com.pellevel.youxiclient.module.savemember;

import com.google.gson.Gson;
import com.pellevel.youxiclient.entity.GetUserVipBean;
import com.pellevel.youxiclient.util.LogUtils;
import com.pellevel.youxiclient.util.okhttp.callback.StringCallback;

import okhttp3.Request;

class VipInfoCallback extends StringCallback {
    private final MemberActivity activity;

    VipInfoCallback(MemberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        parseUserVip((String)response);
    }

    @Override
    public void onError(Request request, Exception e) {
        LogUtils.e("MemberActivity", e.toString());
    }

    public void parseUserVip(String jsonStr) {
        LogUtils.e("TAG", jsonStr);
        Gson gson = new Gson();
        activity.vipInfo = gson.fromJson(jsonStr, GetUserVipBean.class);
        switch (activity.vipInfo.getStatus().getErrorCode()) {
            //接口成功
            case 200:
                activity.priceText.setText(""+activity.vipInfo.getBody().getItem().getPrice()/100);
                // Splitting on ";" turns a description of A;B;C into three tags, one per part.
                activity.addPrivilegeTags(activity.vipInfo.getBody().getItem().getDescription().split(";"));
                break;
            default:
                activity.showToastT(activity.vipInfo.getStatus().getErrorText());
        }
    }
}
