/*
 * Runs when the pay password box is full. It posts the password and the user token for checking;
 * then ValidatePayPasswordCallback creates the balance pay order and hands its id to useChargePay,
 * which posts it to pay. The order id is read from the pay screen's intent on each entry, so the
 * intent must carry an orderId extra.
 */
package com.pellevel.youxiclient.module.Order;

import com.pellevel.youxiclient.util.ProgressDialogUtil;
import com.pellevel.youxiclient.util.Utils;
import com.pellevel.youxiclient.util.okhttp.OkHttpUtils;
import com.pellevel.youxiclient.util.okhttp.WebInterface;
import com.pellevel.youxiclient.view.SecPasswordBox;

/**
 * Balance pay of the screen's order: the finished pay password is verified, the order's balance
 * pay order is created and then paid from the balance.
 */
class PasswordFinishListener2 implements SecPasswordBox.OnPasswordFinishListener {
    private final OrderPayActivity activity;

    PasswordFinishListener2(OrderPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPasswordFinished(String psw) {
        String orderId = activity.getIntent().getStringExtra("orderId");
        // The four-argument constructor gets this screen's keyboard and this::useChargePay, so the
        // chain pays here instead of going through GeneralOrderPayActivity's requestChargePay.
        OkHttpUtils.post().url(WebInterface.validatePayPassword())
                .addParams("USER-TOKEN", Utils.getUsrToken())
                .addParams("PayPassword", psw)
                .build()
                .execute(new ValidatePayPasswordCallback(activity, activity.keyBoardUtils, orderId, this::useChargePay));
    }

    /**
     * Reached only after the pay order has been created; the progress dialog shown here is
     * dismissed by UseChargePayCallback on both success and failure.
     */
    private void useChargePay(String payOrderId) {
        ProgressDialogUtil.showProgress(activity, "");
        OkHttpUtils.post().url(WebInterface.useChargePay())
                .addParams("USER-TOKEN", Utils.getUsrToken())
                .addParams("payOrderId", payOrderId)
                .build()
                .execute(new UseChargePayCallback(activity));
    }
}
