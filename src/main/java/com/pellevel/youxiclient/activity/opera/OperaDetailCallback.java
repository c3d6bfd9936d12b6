/*
 * Handles the opera detail reply for OperaDetailNativeActivity. The body is parsed into the
 * activity's detailBean, and on error code 200 the screen is filled from it through fillDetail.
 * Other codes show the server's error text, and transport errors show a generic failure string.
 */
package com.pellevel.youxiclient.activity.opera;

import com.google.gson.Gson;
import com.pellevel.youxiclient.R;
import com.pellevel.youxiclient.entity.OperaDetailBean;
import com.pellevel.youxiclient.util.LogUtils;
import com.pellevel.youxiclient.util.Utils;
import com.pellevel.youxiclient.util.okhttp.callback.StringCallback;
import com.tendcloud.tenddata.TCAgent;

import okhttp3.Request;

class OperaDetailCallback extends StringCallback {
    final OperaDetailNativeActivity activity;
    OperaDetailCallback(OperaDetailNativeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        handleOperaDetailResponse((String) response);
    }

    @Override
    public void onError(Request request, Exception e) {
        activity.showToastT(activity.getString(R.string.has_false));
    }

    public void handleOperaDetailResponse(String response) {
        LogUtils.e("OperaDetailNativeActivity", response);
        Gson gson = new Gson();
        // detailBean is assigned before the code is checked, so even a failed reply overwrites the
        // previous detail.
        activity.detailBean = gson.fromJson(response, OperaDetailBean.class);
        switch (activity.detailBean.getStatus().getErrorCode()) {
            case 200:
                // An analytics event named after the title is recorded only when the title is
                // non-empty.
                if (!Utils.isNullOrEmpty(activity.detailBean.getBody().getItem().getTitle()))
                    TCAgent.onEvent(activity, activity.detailBean.getBody().getItem().getTitle());
                activity.fillDetail();
                break;
            default:
                activity.showToastT(activity.detailBean.getStatus().getErrorText());
                break;
        }
    }
}
