package com.pellevel.youxiclient.module.Order;

import android.view.View;

import com.google.gson.Gson;
import com.pellevel.youxiclient.bean.VerifySavePayPswIsExitBean;
import com.pellevel.youxiclient.util.okhttp.callback.StringCallback;

/**
 * Without a pay password the balance can't be paid from, so its option is hidden. Codes 401 and
 * 1213145 go to the login handling with request code 273.
 */
class PayPasswordExistCallback extends StringCallback {
    private final GeneralOrderPayActivity activity;

    PayPasswordExistCallback(GeneralOrderPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        VerifySavePayPswIsExitBean bean = new Gson().fromJson((String) response, VerifySavePayPswIsExitBean.class);
        switch (bean.getStatus().getErrorCode()) {
            case 200:
                if (!bean.getBody().getItem().isExist()) {
                    activity.savePayLayout.setVisibility(View.GONE);
                }
                break;
            case 401:
            case 1213145:
                activity.loginOverDueOrOtherDevLogin(bean.getStatus().getErrorCode(), 273);
                break;
            default:
                break;
        }
    }
}
