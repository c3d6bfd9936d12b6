/*
 * Fills a FansFragment's fan list from a server reply parsed into GetUserFansBean. On code 200 the
 * fragment's list is refilled from the body's list and the adapter is told to redraw. Any other
 * code, including 401, only shows the server's error text. The progress dialog is dismissed first,
 * both on a reply and on a transport error.
 */
package com.pellevel.youxiclient.module.funguide;

import com.google.gson.Gson;
import com.pellevel.youxiclient.entity.GetUserFansBean;
import com.pellevel.youxiclient.util.LogUtils;
import com.pellevel.youxiclient.util.ProgressDialogUtil;
import com.pellevel.youxiclient.util.okhttp.callback.StringCallback;

import okhttp3.Request;

class FansListCallback extends StringCallback {
    final FansFragment fragment;
    FansListCallback(FansFragment fragment) { this.fragment = fragment; }

    @Override public void onResponse(Object response) { applyFansList(((String) response)); }

    @Override public void onError(Request request, Exception e) {
        ProgressDialogUtil.dismissProgress();
    }

    public void applyFansList(String response) {
        ProgressDialogUtil.dismissProgress();
        LogUtils.e("FansFragment", response);
        GetUserFansBean fansBean = new Gson().fromJson(response, GetUserFansBean.class);
        switch (fansBean.getStatus().getErrorCode()) {
            default:
                fragment.showToast(fansBean.getStatus().getErrorText());
                break;
            case 200:
                // The list is refilled in place rather than replaced, so anything holding this
                // same list object sees the new rows. A null list skips the copy, but the adapter
                // is still notified.
                if (fragment.fansList != null) {
                    fragment.fansList.clear();
                    fragment.fansList.addAll(fansBean.getBody().getList());
                }
                if (fragment.adapter == null) {
                    return;
                }
                fragment.adapter.notifyDataSetChanged();
                break;
        }
    }
}
