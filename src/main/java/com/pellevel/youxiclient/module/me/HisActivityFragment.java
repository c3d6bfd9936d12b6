/*
 * Shows a paged list of one user's activities, with pull-down refresh and pull-up paging. The
 * first page is requested once the view exists and the fragment is visible. A header pull resets
 * pageIndex to 0 and requests again. A footer pull advances pageIndex only while the last reply
 * held a full page. Each request passes a type to ActivityListCallback2: 1 for a first page and 2
 * for a following page.
 */
package com.pellevel.youxiclient.module.me;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.pellevel.youxiclient.R;
import com.pellevel.youxiclient.adapter.ActivityAdapter;
import com.pellevel.youxiclient.activity.BaseFragment;
import com.pellevel.youxiclient.bean.GetActivityResponse;
import com.pellevel.youxiclient.util.okhttp.OkHttpUtils;
import com.pellevel.youxiclient.util.okhttp.WebInterface;
import com.pellevel.youxiclient.widget.PullToRefreshView;

import java.util.LinkedList;

@SuppressLint("ValidFragment")
public class HisActivityFragment extends BaseFragment implements View.OnClickListener, PullToRefreshView.OnFooterRefreshListener, PullToRefreshView.OnHeaderRefreshListener {

    public static final String TAG = HisActivityFragment.class.getSimpleName();

    private View rootView;

    ListView listView;
    ProgressBar progressBar;
    GetActivityResponse response;
    LinkedList<GetActivityResponse.MActivity> activities = new LinkedList<>();

    /**
     * Static, so one adapter is shared by every instance, and each initViews call replaces it.
     */
    public static ActivityAdapter adapter;
    private int pageIndex = 0;
    int pageSize = 20;
    private boolean isLoading = false;
    boolean autoLoad = true;

    PullToRefreshView refreshView;

    private boolean viewCreated;

    private String userId;

    public HisActivityFragment() {
    }

    /**
     * The framework re-creates fragments through the no-argument constructor, which leaves userId
     * null; loadActivities then sends nothing.
     */
    public HisActivityFragment(String userId) {
        this.userId = userId;
    }

    /**
     * Skips the request for a null or empty userId. It sends the current pageIndex, so callers set
     * pageIndex before calling.
     */
    public void loadActivities(String userId, int type) {
        if(userId != null && !userId.isEmpty()) {
            OkHttpUtils.get().url(WebInterface.getActivity())
                    .addParams("userId", userId + "")
                    .addParams("pageIndex", pageIndex + "")
                    .addParams("pageSize", pageSize + "")
                    .build()
                    .execute(new ActivityListCallback2(this, type));
        }
    }

    @Override
    protected void loadData() {
        // Needs both the inflated view and visibility; userVisible is inherited from BaseFragment.
        if (viewCreated && userVisible) {

            if (autoLoad) {
                pageIndex = 0;
                loadActivities(userId, 1);
            }
        }
    }

    public void initViews() {

        progressBar = (ProgressBar) rootView.findViewById(R.id.progress_bar);
        progressBar.setVisibility(View.VISIBLE);

        listView = (ListView) rootView.findViewById(R.id.list);
        adapter = new ActivityAdapter(getActivity());
        adapter.setSourceTag(TAG);
        listView.setAdapter(adapter);

        refreshView = (PullToRefreshView) rootView.findViewById(R.id.pull_to_refresh);
        refreshView.setOnHeaderRefreshListener(this);
        refreshView.setOnFooterRefreshListener(this);

        rootView.findViewById(R.id.btn_post).setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated only once and then reused. It is detached from any previous parent
        // before being returned, because Android will not add a view that already has a parent.
        if (rootView == null) {
            rootView = inflater.inflate(2130968673, null);
            initViews();
            viewCreated = true;
            loadData();
        }
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        // While response is null, the footer spinner is just stopped. With pageSize 20, a reply of
        // 13 items means the end was reached and setNoMore is shown. A full reply of 20 moves
        // pageIndex from, say, 0 to 1 and requests that page.
        if (response == null) {
            refreshView.onFooterRefreshComplete();
        } else if (response.body.list.size() < pageSize) {
            refreshView.setNoMore();
        } else {
            pageIndex++;
            loadActivities(userId, 2);
        }
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        pageIndex = 0;
        loadActivities(userId, 1);
    }


}
