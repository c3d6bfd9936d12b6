package com.pellevel.youxiclient.module.Order;

import android.content.Intent;

import com.google.gson.Gson;
import com.pellevel.youxiclient.bean.VerifySavePayPswIsExitBean;
import com.pellevel.youxiclient.module.savemember.VerifyLoginPswActivity;
import com.pellevel.youxiclient.util.okhttp.callback.StringCallback;

/**
 * Checked as the pay password keyboard opens: without a pay password the keyboard closes and the
 * login password is verified first, on the way to setting one. Codes 401 and 1213145 go to the
 * login handling with request code 273.
 */
class PasswordExistCallback extends StringCallback {
    private final OrderPayActivity activity;

    PasswordExistCallback(OrderPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        VerifySavePayPswIsExitBean bean = new Gson().fromJson((String) response, VerifySavePayPswIsExitBean.class);
        switch (bean.getStatus().getErrorCode()) {
            case 200:
                if (!bean.getBody().getItem().isExist()) {
                    activity.keyBoardUtils.getPop().dismiss();
                    activity.startActivity(new Intent(activity, VerifyLoginPswActivity.class));
                }
                break;
            case 401:
            case 1213145:
                activity.keyBoardUtils.getPop().dismiss();
                activity.loginOverDueOrOtherDevLogin(bean.getStatus().getErrorCode(), 273);
                break;
            default:
                break;
        }
    }
}
