/*
 * Handles the reply to the tab-title request for NewsFragment. It dismisses the progress dialog,
 * flags whether a reply arrived, and parses the body with Gson into the fragment's titleBean. The
 * fragment rebuilds its tabs only when the error code is 200; any other code leaves the new bean
 * stored and the tabs unchanged.
 */
package com.pellevel.youxiclient.module.operanews;

import com.google.gson.Gson;
import com.pellevel.youxiclient.bean.NewsTitleBean;
import com.pellevel.youxiclient.util.LogUtils;
import com.pellevel.youxiclient.util.ProgressDialogUtil;
import com.pellevel.youxiclient.util.okhttp.callback.StringCallback;

import okhttp3.Request;

class NewsTitleCallback extends StringCallback {
    final NewsFragment fragment;

    NewsTitleCallback(NewsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(String response) {
        handleResponse(response);
    }

    @Override
    public void onError(Request request, Exception e) {
        ProgressDialogUtil.dismissProgress();
        // Unlike the list callbacks, this one has no refresh view to finish on failure.
        fragment.loaded = false;
    }

    public void handleResponse(String response) {
        ProgressDialogUtil.dismissProgress();
        fragment.loaded = true;
        LogUtils.e("NewsFragment", response);
        Gson gson = new Gson();
        fragment.titleBean = gson.fromJson(response, NewsTitleBean.class);
        switch (fragment.titleBean.getStatus().getErrorCode()) {
            case 200:
                fragment.updateTabs();
                break;
            default:
                break;
        }

    }

}
