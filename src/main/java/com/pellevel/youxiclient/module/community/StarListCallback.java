/*
 * Handles the star-list reply for StarFragment, writing into the fragment's stars list, adapter
 * and refresh view.
 */
package com.pellevel.youxiclient.module.community;

import android.view.View;

import com.google.gson.Gson;
import com.pellevel.youxiclient.bean.GetRecommendStarListResponse;
import com.pellevel.youxiclient.util.okhttp.callback.StringCallback;

import okhttp3.Request;

/**
 * Shows one page of stars: page 0 replaces the list, later pages append; a page shorter than 10
 * ends paging.
 */
class StarListCallback extends StringCallback {
    final StarFragment fragment;

    StarListCallback(StarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(Request request, Exception e) {
        fragment.progressBar.setVisibility(View.GONE);
        fragment.refreshView.onHeaderRefreshComplete();
        fragment.refreshView.onFooterRefreshComplete();
    }

    @Override
    public void onResponse(String response) {
        // Runs the error cleanup first, so every reply hides the spinner and stops both refresh
        // indicators, whatever its status.
        onError(null, null);
        GetRecommendStarListResponse page = new Gson().fromJson(response, GetRecommendStarListResponse.class);
        if (page.getStatus().getErrorCode() != 200) {
            fragment.showToast(page.getStatus().getErrorText());
            return;
        }
        if (fragment.pageIndex == 0) {
            fragment.stars.clear();
        }
        fragment.stars.addAll(page.body.list);
        fragment.adapter.notifyDataSetChanged();
        // The request sent a pageSize of 10. For example, 7 rows marks the last page and stops
        // footer loading, while exactly 10 keeps it on.
        if (page.body.list.size() < 10) {
            fragment.refreshView.setNoMore();
        } else {
            fragment.refreshView.setHasMore();
        }
    }
}
