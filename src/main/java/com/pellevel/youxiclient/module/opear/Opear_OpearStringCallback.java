/*
 * Fills the opera grid of OpearFragment. Both outcomes first hide the progress bar and end the
 * refresh animations. On code 200 the page's operas are added to the fragment's list and the
 * adapter is notified. The empty view is then shown or hidden, and a short page marks the end of
 * the list.
 */
package com.pellevel.youxiclient.module.opear;

import android.view.View;

import com.google.gson.Gson;
import com.pellevel.youxiclient.bean.GetListResponse;
import com.pellevel.youxiclient.util.okhttp.callback.StringCallback;

import okhttp3.Request;

/**
 * Shows one page of the opera grid: page 0 replaces it, later pages append.
 */
class Opear_OpearStringCallback extends StringCallback {
    final OpearFragment fragment;

    Opear_OpearStringCallback(OpearFragment fragment) {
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
        // Reuses the error handler to stop the progress bar and both refresh animations before any
        // outcome.
        onError(null, null);
        fragment.listResponse = new Gson().fromJson(response, GetListResponse.class);
        if (fragment.listResponse.status.errorCode != 200) {
            fragment.showToast(fragment.listResponse.status.errorText);
            return;
        }
        // Reads the fragment's current pageIndex, not a value captured with the request, so that
        // index must still match the request when the reply arrives.
        if (fragment.pageIndex == 0) {
            fragment.operas.clear();
        }
        fragment.operas.addAll(fragment.listResponse.body.list);
        fragment.operaAdapter.notifyDataSetChanged();
        // The empty view shows only when no operas remain after the merge, for example a page-0
        // reply with no items.
        fragment.emptyView.setVisibility(fragment.operas.isEmpty() ? View.VISIBLE : View.GONE);
        // A reply shorter than pageSize marks the last page; a full page leaves loading more
        // enabled.
        if (fragment.listResponse.body.list.size() < fragment.pageSize) {
            fragment.refreshView.setNoMore();
        } else {
            fragment.refreshView.setHasMore();
        }
    }
}
