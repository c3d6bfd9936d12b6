/*
 * Handles the server reply to saving an address from the detail screen. The confirm button,
 * disabled on submit, is re-enabled on transport errors and before any reply is parsed. The listed
 * error codes go to the session handler, and other non-200 codes show the server's text. On 200 it
 * shows an add or edit message, rewrites the ADDRESSINFO store, sets result 8000 so the list
 * reloads, and finishes.
 */
package com.pellevel.youxiclient.module.me;

import android.content.Intent;

import com.google.gson.Gson;
import com.pellevel.youxiclient.R;
import com.pellevel.youxiclient.bean.BaseResponse;
import com.pellevel.youxiclient.util.SharedPreferenceUtil;
import com.pellevel.youxiclient.util.okhttp.callback.StringCallback;

import okhttp3.Request;

final class UpdateAddressCallback extends StringCallback {
    final ReceiveAddressDetailActivity activity;

    UpdateAddressCallback(ReceiveAddressDetailActivity activity) {
        this.activity = activity;
    }

    public void onResponse(final Object response) {
        handleResponse((String) response);
    }

    public void onError(final Request request, final Exception e) {
        activity.showToast(activity.getString(R.string.has_false));
        activity.confirmButton.setClickable(true);
    }

    public void handleResponse(final String response) {
        activity.confirmButton.setClickable(true);
        final BaseResponse res = new Gson().fromJson(response, BaseResponse.class);
        switch (res.getStatus().getErrorCode()) {
            case 1213145:
            case 401:
                activity.loginOverDueOrOtherDevLogin(res.getStatus().getErrorCode(), 1638);
                break;
            case 200:
                if (activity.isNewAddress) {
                    activity.showToast("新增收货地址成功");
                } else {
                    activity.showToast("修改收货地址成功");
                }
                // ADDRESSINFO is cleared in both branches and refilled only when the address is
                // marked default. The stored entry is the object received in the intent, since the
                // form values are not copied into it.
                if (activity.isDefault) {
                    SharedPreferenceUtil.getInstance("ADDRESSINFO").clearUserinfo();
                    SharedPreferenceUtil.getInstance("ADDRESSINFO").setNowAddress(activity.address);
                } else {
                    SharedPreferenceUtil.getInstance("ADDRESSINFO").clearUserinfo();
                }
                final Intent data = new Intent();
                activity.setResult(8000, data);
                activity.finish();
                break;
            default:
                activity.showToast(res.getStatus().getErrorText());
                break;
        }
    }

}
