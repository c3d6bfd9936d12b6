/*
 * Parses the address-list response and applies it to the manage screen. On 200 it replaces the
 * activity's address list, moves the locally stored default to the front and builds a new adapter
 * over that same list. The listed error codes go to the session handler, other codes show the
 * server's error text, and transport failures show a generic failure string.
 */
package com.pellevel.youxiclient.module.me;

import android.util.Log;

import com.google.gson.Gson;
import com.pellevel.youxiclient.R;
import com.pellevel.youxiclient.adapter.AddressListAdapter;
import com.pellevel.youxiclient.bean.GetReceiveAddressListBean;
import com.pellevel.youxiclient.util.okhttp.callback.StringCallback;

import okhttp3.Request;

final class AddressListCallback extends StringCallback {

    final ReceiveAddressManageActivity activity;

    AddressListCallback(ReceiveAddressManageActivity activity) {
        this.activity = activity;
    }

    public void onResponse(final Object response) {
        handleResponse((String) response);
    }

    public void onError(final Request request, final Exception e) {
        activity.showToast(activity.getString(R.string.has_false));
    }

    public void handleResponse(final String response) {
        final GetReceiveAddressListBean res = new Gson().fromJson(response, GetReceiveAddressListBean.class);
        Log.d("response--收货管理", response);
        switch (res.getStatus().getErrorCode()) {
            case 1213145:
            case 401:
                activity.loginOverDueOrOtherDevLogin(res.getStatus().getErrorCode(), 1638);
                break;
            case 200:
                // The reorder on the next line changes this same list object in place, and it runs
                // before the adapter is built, so the first render already shows the default on
                // top.
                activity.addresses = res.getBody().getList();
                activity.moveDefaultToTop(activity.addresses);
                activity.adapter = new AddressListAdapter(activity, activity.addresses);
                activity.addressList.setAdapter(activity.adapter);
                break;
            default:
                activity.showToast(res.getStatus().getErrorText());
                break;
        }
    }
}
