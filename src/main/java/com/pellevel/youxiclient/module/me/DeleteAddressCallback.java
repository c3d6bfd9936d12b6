/*
 * Handles the server reply to an address delete. A 200 status shows a success toast and sets
 * result code 8000 so the list screen reloads. If the deleted address was the default, it also
 * drops the locally stored default, then closes the detail screen. Other codes show the server's
 * error text, and transport failures show a generic string.
 */
package com.pellevel.youxiclient.module.me;

import android.content.Intent;

import com.google.gson.Gson;
import com.pellevel.youxiclient.R;
import com.pellevel.youxiclient.bean.BaseResponse;
import com.pellevel.youxiclient.util.okhttp.callback.StringCallback;

import okhttp3.Request;

final class DeleteAddressCallback extends StringCallback {

    final ReceiveAddressDetailActivity activity;

    DeleteAddressCallback(ReceiveAddressDetailActivity activity) {
        this.activity = activity;
    }

    public void onResponse(final Object response) {
        handleResponse((String) response);
    }

    public void onError(final Request request, final Exception e) {
        activity.showToast(this.activity.getString(R.string.has_false));
    }

    public void handleResponse(final String response) {
        final BaseResponse res = new Gson().fromJson(response, BaseResponse.class);
        switch (res.getStatus().getErrorCode()) {
            case 200:
                activity.showToast("删除成功");
                final Intent data = new Intent();
                // setResult has to come before finish, or the list screen would not receive 8000
                // in onActivityResult.
                activity.setResult(8000, data);
                if (activity.isDefault) {
                    activity.clearDefaultAddress();
                    // finish() would otherwise store the deleted address as default again
                    activity.isDefault = false;
                }
                activity.finish();
                break;
            default:
                activity.showToast(res.getStatus().getErrorText());
                break;
        }
    }
}
