/*
 * Loads the recommended-star list into a pull-to-refresh list, ten rows per page. The view is
 * inflated once and kept in rootView. loadStars sends the current pageIndex, and StarListCallback
 * reads that same pageIndex and the stars list to decide whether to replace or append. Pulling the
 * header resets to page 0; pulling the footer moves to the next page.
 */
package com.pellevel.youxiclient.module.community;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.pellevel.youxiclient.R;
import com.pellevel.youxiclient.activity.BaseFragment;
import com.pellevel.youxiclient.adapter.RecommendStarAdapter;
import com.pellevel.youxiclient.bean.GetRecommendStarListResponse;
import com.pellevel.youxiclient.util.Utils;
import com.pellevel.youxiclient.util.okhttp.OkHttpUtils;
import com.pellevel.youxiclient.util.okhttp.WebInterface;
import com.pellevel.youxiclient.widget.PullToRefreshView;

import java.util.ArrayList;
import java.util.List;

/**
 * The community tab's 明星 page: the stars one may follow, ten a page.
 */
public class StarFragment extends BaseFragment implements PullToRefreshView.OnFooterRefreshListener,
        PullToRefreshView.OnHeaderRefreshListener {

    /**
     * Built on the first onCreateView and reused afterwards, so the list and its rows survive the
     * view being recreated.
     */
    private View rootView;
    PullToRefreshView refreshView;
    ProgressBar progressBar;
    RecommendStarAdapter adapter;
    /**
     * The adapter and StarListCallback both hold this list; it is final, so the adapter always
     * shows this same list.
     */
    final List<GetRecommendStarListResponse.RecommendStarBean> stars = new ArrayList<>();
    /**
     * Zero-based page sent to the server. StarListCallback also reads it: 0 means replace the
     * rows, any other value means append.
     */
    int pageIndex = 0;

    @Override
    protected void loadData() {
        // Runs only once the view exists, the page is visible and no stars have loaded yet. A
        // later call with rows already present is ignored.
        if (rootView != null && userVisible && stars.isEmpty()) {
            loadStars();
        }
    }

    void loadStars() {
        OkHttpUtils.post().url(WebInterface.getRecommentStarList())
                .addHeader("USER-TOKEN", Utils.getUsrToken())
                .addParams("pageIndex", pageIndex + "")
                .addParams("pageSize", "10")
                .build()
                .execute(new StarListCallback(this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_yactivity_list, null);
            adapter = new RecommendStarAdapter(getActivity(), stars);
            ((ListView) rootView.findViewById(R.id.listview_2)).setAdapter(adapter);
            progressBar = (ProgressBar) rootView.findViewById(R.id.progress_bar);
            // The spinner stays up until StarListCallback hides it, on a reply or on an error.
            progressBar.setVisibility(View.VISIBLE);
            refreshView = (PullToRefreshView) rootView.findViewById(R.id.ptr_yactivity_list);
            refreshView.setOnHeaderRefreshListener(this);
            refreshView.setOnFooterRefreshListener(this);
            loadData();
        }
        // A reused rootView may still sit in the previous container. It is detached first, since a
        // view can have only one parent.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        // Set before the request, so the callback sees a non-zero page and appends. For example,
        // page 2 follows pages 0 and 1.
        pageIndex++;
        loadStars();
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        pageIndex = 0;
        loadStars();
    }
}
