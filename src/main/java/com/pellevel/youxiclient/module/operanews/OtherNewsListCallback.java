/*
 * Handles a page of the general news list for NewsListOtherFragment and writes straight into its
 * fields. Failure and success both end the refresh, and loaded records whether a reply arrived. On
 * error code 200, page 0 is split: if its first entry is marked top, that entry goes to
 * bindTopItem and the rest go to the grid; otherwise the top layout is hidden. Later pages append
 * to the items. The grid adapter is created once, and a page shorter than pageSize ends paging.
 */
package com.pellevel.youxiclient.module.operanews;

import android.view.View;

import com.google.gson.Gson;
import com.pellevel.youxiclient.adapter.GeneralNewsAdapter;
import com.pellevel.youxiclient.bean.OperaNewsListBean;
import com.pellevel.youxiclient.util.LogUtils;
import com.pellevel.youxiclient.util.okhttp.callback.StringCallback;

import okhttp3.Request;

class OtherNewsListCallback extends StringCallback {
    final NewsListOtherFragment fragment;

    OtherNewsListCallback(NewsListOtherFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(String response) {
        handleResponse(response);
    }

    @Override
    public void onError(Request request, Exception e) {
        fragment.finishRefresh();
        fragment.loaded = false;
    }

    public void handleResponse(String response) {
        fragment.loaded = true;
        fragment.finishRefresh();
        LogUtils.e("NewsListOtherFragment", response);
        Gson gson = new Gson();
        fragment.newsList = gson.fromJson(response, OperaNewsListBean.class);
        switch (fragment.newsList.getStatus().getErrorCode()) {
            case 200:
                if (fragment.pageIndex == 0) {
                    fragment.items. clear();
                    // The check uses totalCount rather than the list size before reading entry 0.
                    // Example: entries A (top 1), B and C put B and C into items and bind A as the
                    // top item.
                    if (fragment. newsList.getBody().getTotalCount() > 0 && fragment.newsList.getBody().getList().get(0).getIsTop() == 1) {
                        fragment.items.addAll(fragment.newsList.getBody().getList());
                        // items was just cleared, so removing index 0 drops exactly the top entry
                        // from the grid.
                        fragment.items.remove(0);
                        fragment.bindTopItem(fragment.newsList.getBody().getList().get(0));
                    } else {
                        fragment.topLayout. setVisibility(View.GONE);
                        fragment.topLoaded = false;
                        fragment.items.addAll(fragment.newsList.getBody(). getList());
                    }
                } else {
                    fragment. items.addAll(fragment.newsList.getBody().getList());
                }
                if (fragment.gridAdapter == null) {
                    // topLoaded and sortIndex reach the adapter only here, on first creation; an
                    // existing adapter keeps the values it was built with.
                    fragment.gridAdapter = new GeneralNewsAdapter(fragment.getActivity(), fragment.items, fragment.topLoaded, fragment. sortIndex);
                    fragment. gridView.setAdapter(fragment.gridAdapter);
                } else {
                    fragment.gridAdapter.notifyDataSetChanged();
                }
                // The size of the page just received, not of items, decides between more and
                // no-more.
                if (fragment.newsList.getBody().getList().size() < fragment.pageSize) {
                    fragment.refreshView.setNoMore();
                } else {
                    fragment.refreshView.setHasMore();
                }
                break;
            default:
                break;
        }
    }
}
