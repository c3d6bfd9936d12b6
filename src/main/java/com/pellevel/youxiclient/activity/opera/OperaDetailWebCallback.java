/*
 * Handles the detail reply for the opera a web detail page shows. On success its title is stored
 * on the screen as both operaTitle and shareTitle, which the share action reads; otherwise a toast
 * reports the failure.
 */
package com.pellevel.youxiclient.activity.opera;

import com.google.gson.Gson;
import com.pellevel.youxiclient.R;
import com.pellevel.youxiclient.entity.OperaDetailBean;
import com.pellevel.youxiclient.util.LogUtils;
import com.pellevel.youxiclient.util.okhttp.callback.StringCallback;

import okhttp3.Request;

/**
 * Keeps the title of the opera shown in the web detail page, for sharing and for the review
 * screens it opens.
 */
class OperaDetailWebCallback extends StringCallback {
    private final OperaDetailActivity activity;

    OperaDetailWebCallback(OperaDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        LogUtils.e("OperaDetailActivity", (String) response);
        OperaDetailBean bean = new Gson().fromJson((String) response, OperaDetailBean.class);
        // A 200 status with no item counts as a failure, so the server's error text is shown and
        // both titles keep their previous values.
        if (bean.getStatus().getErrorCode() == 200 && bean.getBody().getItem() != null) {
            activity.operaTitle = bean.getBody().getItem().getTitle();
            activity.shareTitle = bean.getBody().getItem().getTitle();
        } else {
            activity.showToast(bean.getStatus().getErrorText());
        }
    }

    @Override
    public void onError(Request request, Exception e) {
        activity.showToast(activity.getString(R.string.has_false));
    }
}
