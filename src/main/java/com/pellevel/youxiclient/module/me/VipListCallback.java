package com.pellevel.youxiclient.module.me;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pellevel.youxiclient.util.LogUtils;
import com.pellevel.youxiclient.util.Utils;
import com.pellevel.youxiclient.util.okhttp.callback.StringCallback;

/**
 * The VIP offers (userVip/getList): the one of the screen's vipType sets the price to pay, the
 * price shown and the rules text. Until it arrives the buy button does nothing.
 */
class VipListCallback extends StringCallback {
    final BuyVipActivity activity;

    VipListCallback(BuyVipActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        handleResponse((String) response);
    }

    public void handleResponse(String response) {
        LogUtils.e(activity.TAG, response);
        JsonObject res = JsonParser.parseString(response).getAsJsonObject();
        if (res.getAsJsonObject("status").get("errorCode").getAsInt() != 200) {
            return;
        }
        for (JsonElement e : res.getAsJsonObject("body").getAsJsonArray("list")) {
            JsonObject vip = e.getAsJsonObject();
            if (vip.get("userVipType").getAsInt() == activity.vipType) {
                activity.totalPrice = vip.get("price").getAsLong();
                activity.priceView.setText("¥" + Utils.priceTo(activity.totalPrice));
                activity.vipDescription = vip.get("description").getAsString();
            }
        }
    }
}
