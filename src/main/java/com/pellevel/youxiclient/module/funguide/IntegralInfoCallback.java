/*
 * Shows the user's current points total in NewIntegralActivity from a UserIntegralBean reply. On
 * code 200 the raw value is kept in integralPoints and shown as text formatted by Utils.formatInt.
 * Codes 1213145 and 401 run the re-login handling and then still fall through to the error-text
 * toast. Any other code shows only the error text, and a transport error shows the generic failure
 * string.
 */
package com.pellevel.youxiclient.module.funguide;

import com.google.gson.Gson;
import com.pellevel.youxiclient.R;
import com.pellevel.youxiclient.bean.UserIntegralBean;
import com.pellevel.youxiclient.util.LogUtils;
import com.pellevel.youxiclient.util.Utils;
import com.pellevel.youxiclient.util.okhttp.callback.StringCallback;

import okhttp3.Request;

class IntegralInfoCallback extends StringCallback {
    final NewIntegralActivity activity;
    IntegralInfoCallback(NewIntegralActivity activity) { this.activity = activity; }
    @Override public void onResponse(Object response) { updateIntegral(((String) response)); }

    @Override public void onError(Request request, Exception e) {
        activity.showToast(activity.getString(R.string.has_false));
    }

    public void updateIntegral(String response) {
        LogUtils.d("NewIntegralActivity", response);
        UserIntegralBean integralBean = new Gson().fromJson(response, UserIntegralBean.class);
        switch (integralBean.getStatus().getErrorCode()) {
            default:
                break;
            case 200:
                activity.integralPoints = integralBean.getBody().getItem().getUserIntegral();
                activity.integralNumText.setText(Utils.formatInt(integralBean
                        .getBody().getItem().getUserIntegral()));
                return;
            case 1213145:
            case 401:
                activity.loginOverDueOrOtherDevLogin(integralBean
                        .getStatus().getErrorCode(), 1638);
                break;
        }
        activity.showToast(integralBean.getStatus().getErrorText());
    }
}
