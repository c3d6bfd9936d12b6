/*
 * Handles NewChargeActivity's create-order reply. On 200 it stores the new order id and calls
 * payOrder with the name of the checked channel. Login failures go to the activity's login
 * handler, and other codes show the server's text.
 */
package com.pellevel.youxiclient.module.funguide;

import com.google.gson.Gson;
import com.pellevel.youxiclient.R;
import com.pellevel.youxiclient.entity.CreateUserChargeOrderBean;
import com.pellevel.youxiclient.util.LogUtils;
import com.pellevel.youxiclient.util.okhttp.callback.StringCallback;

import okhttp3.Request;

/**
 * The new charge order is paid through the checked channel. The charge button, disabled while the
 * order was made, is enabled again whatever the outcome.
 */
class CreateChargeOrderCallback extends StringCallback {
    /**
     * Indexed by payChannelIndex, which the channel checkboxes set: 0 gives "alipay" and 3 gives
     * "cmb_wallet". Positions and names must stay aligned.
     */
    static final String[] CHANNELS = {"alipay", "wx", "upacp", "cmb_wallet"};
    final NewChargeActivity activity;

    CreateChargeOrderCallback(NewChargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        // Clickable is restored before parsing, so the button comes back even if the reply cannot
        // be read.
        activity.chargeButton.setClickable(true);
        LogUtils.e("NewChargeActivity", (String) response);
        CreateUserChargeOrderBean bean = new Gson().fromJson((String) response, CreateUserChargeOrderBean.class);
        switch (bean.getStatus().getErrorCode()) {
            case 200:
                // The order id is kept on the activity and also passed straight to payOrder.
                activity.orderId = bean.getBody().getItem().getOrderId();
                activity.payOrder(activity.orderId, CHANNELS[activity.payChannelIndex]);
                break;
            // Codes 401 and 1213145 share one path: the activity's loginOverDueOrOtherDevLogin,
            // called with 273.
            case 401:
            case 1213145:
                activity.loginOverDueOrOtherDevLogin(bean.getStatus().getErrorCode(), 273);
                break;
            default:
                activity.showToast(bean.getStatus().getErrorText());
                break;
        }
    }

    @Override
    public void onError(Request request, Exception e) {
        activity.chargeButton.setClickable(true);
        // On failure the generic has_false text is shown.
        activity.showToast(activity.getString(R.string.has_false));
    }
}
