/*
 * Chains two requests. The reply to the password check is read as a bare BaseResponse; on 200 the
 * keyboard popup is dismissed and a second post creates the balance pay order for orderId. The
 * created id goes to payStep, which the caller chooses, so the same chain serves both pay screens.
 * A failure at either stage shows a toast and stops without calling payStep.
 */
package com.pellevel.youxiclient.module.Order;

import com.google.gson.Gson;
import com.pellevel.youxiclient.R;
import com.pellevel.youxiclient.activity.BaseActivity;
import com.pellevel.youxiclient.bean.BaseResponse;
import com.pellevel.youxiclient.callback.StringCallback2;
import com.pellevel.youxiclient.entity.CreateUserChargePayOrderBean;
import com.pellevel.youxiclient.util.KeyBoardUtils;
import com.pellevel.youxiclient.util.Utils;
import com.pellevel.youxiclient.util.okhttp.OkHttpUtils;
import com.pellevel.youxiclient.util.okhttp.WebInterface;
import com.pellevel.youxiclient.util.okhttp.callback.StringCallback;

import okhttp3.Request;

/**
 * A correct pay password closes the keyboard and creates the balance pay order of the order given
 * at construction; its id goes on to the pay step (GeneralOrderPayActivity.requestChargePay).
 * Otherwise the server's error text is shown and the keyboard stays.
 */
class ValidatePayPasswordCallback extends StringCallback {
    /**
     * Typed as BaseActivity so both pay screens can share this class; only showToast_base and
     * getString are called on it.
     */
    private final BaseActivity activity;
    private final KeyBoardUtils keyBoard;
    private final String orderId;
    private final StringCallback2 payStep;

    /**
     * Short form for GeneralOrderPayActivity: it uses that screen's keyboard and passes
     * requestChargePay as the pay step.
     */
    ValidatePayPasswordCallback(GeneralOrderPayActivity activity, String orderId) {
        this(activity, activity.keyBoardUtils, orderId, activity::requestChargePay);
    }

    /**
     * General form: keyBoard is the popup to close once the password passes, and payStep receives
     * the created pay order id.
     */
    ValidatePayPasswordCallback(BaseActivity activity, KeyBoardUtils keyBoard, String orderId, StringCallback2 payStep) {
        this.activity = activity;
        this.keyBoard = keyBoard;
        this.orderId = orderId;
        this.payStep = payStep;
    }

    @Override
    public void onResponse(Object response) {
        BaseResponse bean = new Gson().fromJson((String) response, BaseResponse.class);
        // Returning here skips the dismiss and the second request; for example, a code of 400 only
        // shows its error text.
        if (bean.getStatus().getErrorCode() != 200) {
            activity.showToast_base(bean.getStatus().getErrorText());
            return;
        }
        // Dismissed before the pay order exists, so a failure in the second request leaves no
        // keyboard open and the user must start again.
        keyBoard.getPop().dismiss();
        OkHttpUtils.post().url(WebInterface.createUserChargePayOrder())
                .addParams("USER-TOKEN", Utils.getUsrToken())
                .addParams("orderId", orderId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(Object response) {
                        CreateUserChargePayOrderBean payOrder = new Gson().fromJson((String) response, CreateUserChargePayOrderBean.class);
                        if (payOrder.getStatus().getErrorCode() == 200) {
                            // getResult carries the created pay order id, which is passed to
                            // payStep unchanged.
                            payStep.onResult(payOrder.getBody().getItem().getResult());
                        } else {
                            activity.showToast_base(payOrder.getStatus().getErrorText());
                        }
                    }

                    @Override
                    public void onError(Request request, Exception e) {
                        activity.showToast_base(activity.getString(R.string.has_false));
                    }
                });
    }

    @Override
    public void onError(Request request, Exception e) {
        // A failed password check leaves the keyboard open, as a rejected password does.
        activity.showToast_base(activity.getString(R.string.has_false));
    }
}
