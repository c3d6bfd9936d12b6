/*
 * Shows a paged list of community activities. onCreateView inflates the layout once, and initViews
 * builds the list, its spacer header and a public static adapter that the detail screen writes
 * back into by position. Loading of page 0 is gated by loadData until the views exist and the
 * fragment is visible. Pull-down reloads page 0 and pull-up requests the next page;
 * ActivityListCallback receives this fragment and the page index.
 */
package com.pellevel.youxiclient.module.community;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.pellevel.youxiclient.R;
import com.pellevel.youxiclient.adapter.ActivityListAdapter;
import com.pellevel.youxiclient.activity.BaseFragment;
import com.pellevel.youxiclient.util.okhttp.OkHttpUtils;
import com.pellevel.youxiclient.widget.PullToRefreshView;

public class ActivityFragment extends BaseFragment implements PullToRefreshView.OnFooterRefreshListener,
        PullToRefreshView.OnHeaderRefreshListener {

	public static final String TAG = ActivityFragment.class.getSimpleName();

	private View rootView;

	PullToRefreshView refreshView;
	ListView listView;
	/**
	 * Static, so the detail screen can update a row through ActivityFragment.adapter; it holds
	 * whichever adapter initViews built last.
	 */
	public static ActivityListAdapter adapter;
	ProgressBar progressBar;

	/**
	 * Set only after initViews, so loadData does nothing until the views exist.
	 */
	private boolean isPrepared;
	private int pageIndex = 0;


	final void finishRefresh() {
		refreshView.onHeaderRefreshComplete();
		refreshView.onFooterRefreshComplete();
	}

	final void markNoMore() {
		refreshView.setNoMore();
	}

	/**
	 * 网络加载：活动详情列表，传入pager索引
	 */
	public void loadActivities(int index) {
		// Pages are fixed at 10 items, so index 1 asks for items 11 to 20.
		OkHttpUtils.post().url("http://203.0.113.10:8080/YouXiGateServ/activity/getActivityList.json")
				.addParams("pageIndex", index + "")
				.addParams("pageSize", "10")
				.build()
				.execute(new ActivityListCallback(this,index));
	}//网络加载：活动详情列表，传入pager索引

	@Override
	protected void loadData() {
		// userVisible comes from BaseFragment; both flags must be true before page 0 is requested.
		if (!isPrepared || !userVisible) {
			return;
		}else {
			loadActivities(0);
		}
	}


	public void initViews() {
		listView = (ListView) rootView.findViewById(R.id.listview_2);

		View divider = new View(getContext());
		AbsListView.LayoutParams params = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 15);
		divider.setLayoutParams(params);
		listView.addHeaderView(divider);

		// The adapter starts with no data and is tagged with TAG, which the detail screen compares
		// against its contextTag.
		adapter = new ActivityListAdapter(getContext(), null);
		adapter.setSourceTag(TAG);
		listView.setAdapter(adapter);
		progressBar = (ProgressBar) rootView.findViewById(R.id.progress_bar);
		progressBar.setVisibility(View.VISIBLE);
		refreshView = (PullToRefreshView) rootView.findViewById(2131558784);
		refreshView.setOnHeaderRefreshListener(this);
		refreshView.setOnFooterRefreshListener(this);
		refreshView.setHasMore();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		/*加载页面*/
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_yactivity_list, null);

			initViews();

			isPrepared = true;

			loadData();//网络加载：活动详情列表，传入pager索引
		}

		// A view can have only one parent, so the cached root is detached from any previous
		// container before being returned again.
		ViewGroup parent = (ViewGroup) rootView.getParent();
		if (parent != null) {
			parent.removeView(rootView);
		}
		return rootView ;
	}


	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		// Like the detail screen, the counter advances before the request, so the first pull-up
		// after page 0 asks for page 1.
		pageIndex++;
		loadActivities(pageIndex);
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		pageIndex = 0;
		loadActivities(pageIndex);
	}
}
