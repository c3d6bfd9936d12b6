/*
 * Handles the reply to MemberFragment's pay-password check and picks the next screen from it.
 */
package com.pellevel.youxiclient.module.funguide;

import com.google.gson.Gson;
import com.pellevel.youxiclient.R;
import com.pellevel.youxiclient.bean.VerifySavePayPswIsExitBean;
import com.pellevel.youxiclient.util.LogUtils;
import com.pellevel.youxiclient.util.okhttp.callback.StringCallback;

import okhttp3.Request;

/**
 * Pay-password check before charging: with one set the charge screen opens, without one the login
 * password is verified first (on the way to setting it).
 */
class PayPasswordCallback extends StringCallback {
    final MemberFragment fragment;

    PayPasswordCallback(MemberFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object response) {
        LogUtils.e("MemberFragment", (String) response);
        VerifySavePayPswIsExitBean bean = new Gson().fromJson((String) response, VerifySavePayPswIsExitBean.class);
        // Dispatches on the parsed status code. 200 carries the answer; 401 and 1213145 go to the
        // login handler; any other code shows the server's text.
        switch (bean.getStatus().getErrorCode()) {
            case 200:
                if (bean.getBody().getItem().isExist()) {
                    fragment.openCharge();
                } else {
                    fragment.openVerifyLoginPsw();
                }
                break;
            case 401:
            case 1213145:
                // 273 is passed on as given, as in CreateChargeOrderCallback.
                fragment.loginOverDueOrOtherDevLogin(bean.getStatus().getErrorCode(), 273);
                break;
            default:
                fragment.showToast(bean.getStatus().getErrorText());
                break;
        }
    }

    @Override
    public void onError(Request request, Exception e) {
        // On failure only a toast is shown and no screen opens.
        fragment.showToast(fragment.getString(R.string.has_false));
    }
}
