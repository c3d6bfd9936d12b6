/*
 * Same flow as the own-activities callback but for HisActivityFragment: loading indicators end on
 * any outcome, and the list changes only when errorCode is 200.
 */
package com.pellevel.youxiclient.module.me;

import android.view.View;

import com.google.gson.Gson;
import com.pellevel.youxiclient.bean.GetActivityResponse;
import com.pellevel.youxiclient.util.LogUtils;
import com.pellevel.youxiclient.util.okhttp.callback.StringCallback;

import okhttp3.Request;

/**
 * One page of another user's activities: refresh mode 1 (first page) replaces the list, 2 (next page) appends to it.
 */
class ActivityListCallback2 extends StringCallback {
    final HisActivityFragment fragment;
    final int refreshMode;

    ActivityListCallback2(HisActivityFragment fragment, int refreshMode) {
        this.fragment = fragment;
        this.refreshMode = refreshMode;
    }

    @Override
    public void onResponse(Object response) {
        handleResponse((String) response);
    }

    @Override
    public void onError(Request request, Exception e) {
        finishLoading();
    }

    /**
     * Both refresh views are ended because either a pull-down or a load-more may have issued the
     * request.
     */
    private void finishLoading() {
        fragment.progressBar.setVisibility(View.GONE);
        fragment.refreshView.onHeaderRefreshComplete();
        fragment.refreshView.onFooterRefreshComplete();
    }

    public void handleResponse(String response) {
        LogUtils.e("HisActivityFragment", response);
        finishLoading();
        GetActivityResponse res = new Gson().fromJson(response, GetActivityResponse.class);
        // A non-200 reply leaves activities exactly as they were, so a failed load-more loses no
        // rows.
        if (res.status.errorCode != 200) {
            return;
        }
        // Kept for the footer, which stops asking once a page comes back short.
        fragment.response = res;
        // Mode 1 clears the old rows and resets the footer's more-to-load flag; mode 2 skips this
        // step and appends.
        if (refreshMode == 1) {
            fragment.activities.clear();
            fragment.refreshView.setHasMore();
        }
        fragment.activities.addAll(res.body.list);
        // The static adapter receives the fragment's list again; for example, 20 rows plus a
        // 10-row page gives 30.
        HisActivityFragment.adapter.setList(fragment.activities);
    }
}
