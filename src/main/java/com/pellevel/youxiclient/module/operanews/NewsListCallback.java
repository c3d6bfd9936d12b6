/*
 * Handles the reply to a news list page request for NewsListFragment and writes the parsed result
 * straight into the fragment's fields. Either outcome ends the refresh animation and dismisses the
 * progress dialog, and the loaded flag records whether a reply arrived. The reply is parsed with
 * Gson, and only error code 200 changes the list: page 0 replaces the items, and later pages
 * append to them. The adapter is created on the first success and only notified after that. A page
 * shorter than pageSize marks the end of paging.
 */
package com.pellevel.youxiclient.module.operanews;

import com.google.gson.Gson;
import com.pellevel.youxiclient.adapter.NewsListAdapter;
import com.pellevel.youxiclient.bean.OperaNewsListBean;
import com.pellevel.youxiclient.util.LogUtils;
import com.pellevel.youxiclient.util.ProgressDialogUtil;
import com.pellevel.youxiclient.util.okhttp.callback.StringCallback;

import okhttp3.Request;

class NewsListCallback extends StringCallback {
    final NewsListFragment fragment;

    NewsListCallback(NewsListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(String response) {
        handleResponse(response);
    }

    @Override
    public void onError(Request request, Exception e) {
        fragment. finishRefresh();
        ProgressDialogUtil.dismissProgress();
        // loaded is cleared on failure and set at the start of handleResponse, so it is true only
        // after a reply has come back.
        fragment.loaded = false;
    }

    public void handleResponse(String response) {
        ProgressDialogUtil. dismissProgress();
        fragment.finishRefresh();
        fragment.loaded = true;
        LogUtils.e("NewsListFragment", response);
        Gson gson = new Gson();
        // The parsed bean is stored on the fragment, replacing the previous page's bean.
        fragment.newsList = gson.fromJson(response, OperaNewsListBean.class);
        switch (fragment.newsList.getStatus().getErrorCode()) {
            case 200:
                if (fragment.pageIndex == 0) {
                    fragment.items.clear();
                    fragment.items. addAll(fragment.newsList.getBody().getList());
                } else {
                    fragment.items.addAll(fragment.newsList.getBody().getList());
                }
                if (fragment.adapter == null) {
                    // A non-zero sortIndex picks the adapter constructor that also takes the sort
                    // index; 0 uses the two-argument constructor.
                    if (fragment.sortIndex != 0) {
                        fragment.adapter = new NewsListAdapter(fragment.getActivity(), fragment.items, fragment. sortIndex);
                    } else {
                        fragment.adapter = new NewsListAdapter(fragment.getActivity(), fragment.items);
                    }
                    fragment.listView.setAdapter(fragment.adapter);
                } else {
                    fragment.adapter. notifyDataSetChanged();
                }
                // Only the size of the page just received is tested, not the total in items.
                // Example: if pageSize is 20, a page of 20 entries keeps paging on, while a page
                // of 12 sets no-more.
                if (fragment. newsList.getBody().getList().size() < fragment.pageSize) {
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
