/*
 * Handles the reply to a create-order request for the member purchase. The reply is parsed into
 * CreateUserVipOrderBean. On error code 200, the returned order id goes to
 * MemberActivity.createVipPayOrder together with the product id. A failed request is only logged.
 */
package com.pellevel.youxiclient.module.savemember;

import com.google.gson.Gson;
import com.pellevel.youxiclient.bean.CreateUserVipOrderBean;
import com.pellevel.youxiclient.util.LogUtils;
import com.pellevel.youxiclient.util.okhttp.callback.StringCallback;

import okhttp3.Request;

class CreateOrderCallback extends StringCallback {
    private final MemberActivity activity;
    /**
     * The product id is not read from the reply; it is the value given when this callback was
     * built for the request.
     */
    private final String productId;

    CreateOrderCallback(MemberActivity activity, String productId) {
        this.activity = activity;
        this.productId = productId;
    }

    @Override
    public void onResponse(Object response) {
        handleOrderCreated((String)response);
    }

    @Override
    public void onError(Request request, Exception e) {
        LogUtils.e("MemberActivity", e.toString());
    }

    public void handleOrderCreated(String jsonStr) {
        LogUtils.e("MemberActivity", jsonStr);
        Gson gson = new Gson();
        CreateUserVipOrderBean createUserVipOrderBeanBean = gson.fromJson(jsonStr, CreateUserVipOrderBean.class);
        switch (createUserVipOrderBeanBean.getStatus().getErrorCode()) {
            //接口成功
            case 200:
                activity.createVipPayOrder(productId, createUserVipOrderBeanBean.getBody().getItem().getOrderId());
                break;
            default:

                break;
        }
    }
}
