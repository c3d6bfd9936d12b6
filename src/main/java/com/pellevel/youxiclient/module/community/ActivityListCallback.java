/*
 * Handles one page of a community activity list for an ActivityFragment. The adapter is picked by
 * fragment type: YActivityFragment's static activityAdapter or ActivityFragment's static adapter.
 */
package com.pellevel.youxiclient.module.community;

import android.view.View;

import com.google.gson.Gson;
import com.pellevel.youxiclient.adapter.ActivityListAdapter;
import com.pellevel.youxiclient.bean.CommunityActivityBean;
import com.pellevel.youxiclient.util.okhttp.callback.StringCallback;

import okhttp3.Request;

/**
 * Shows one page of activities: page 0 replaces the list, later pages append; a page shorter than
 * 10 ends paging.
 */
class ActivityListCallback extends StringCallback {
    final ActivityFragment fragment;
    final int index;

    ActivityListCallback(ActivityFragment fragment, int index) {
        this.fragment = fragment;
        this.index = index;
    }

    @Override
    public void onError(Request request, Exception e) {
        fragment.progressBar.setVisibility(View.GONE);
        fragment.finishRefresh();
    }

    @Override
    public void onResponse(String response) {
        // Calling onError first hides the progress bar and ends the refresh, whether or not the
        // reply turns out good.
        onError(null, null);
        CommunityActivityBean page = new Gson().fromJson(response, CommunityActivityBean.class);
        if (page.getStatus().getErrorCode() != 200) {
            fragment.showToast(page.getStatus().getErrorText());
            return;
        }
        ActivityListAdapter adapter = fragment instanceof YActivityFragment ? YActivityFragment.activityAdapter : ActivityFragment.adapter;
        adapter.addActivities(page.getBody().getList(), index == 0);
        // For example, 10 items keep paging on and 7 items mark no more. A last page of exactly 10
        // leaves paging on until a shorter page arrives.
        if (page.getBody().getList().size() < 10) {
            fragment.markNoMore();
        } else {
            fragment.refreshView.setHasMore();
        }
    }
}
