/*
 * Shows one news group as a paged list with pull-to-refresh, keyed by the groupId given to the
 * constructor. loadData starts the first fetch while loaded is false, and loadNews sends the group
 * and paging values, passing the result to NewsListCallback, which shares newsList, items and
 * adapter through package-visible fields. A header pull resets to the first page; a footer pull
 * moves to the next page only when the last response was full.
 */
package com.pellevel.youxiclient.module.operanews;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.bumptech.glide.e_2;
import com.pellevel.youxiclient.R;
import com.pellevel.youxiclient.activity.BaseFragment;
import com.pellevel.youxiclient.adapter.NewsListAdapter;
import com.pellevel.youxiclient.bean.OperaNewsListBean;
import com.pellevel.youxiclient.bean.OperaNewsListBean.BodyEntity.ListEntity;
import com.pellevel.youxiclient.util.LogUtils;
import com.pellevel.youxiclient.util.NetUtil;
import com.pellevel.youxiclient.util.ProgressDialogUtil;
import com.pellevel.youxiclient.util.okhttp.OkHttpUtils;
import com.pellevel.youxiclient.util.okhttp.WebInterface;
import com.pellevel.youxiclient.widget.PullToRefreshView;
import com.pellevel.youxiclient.widget.PullToRefreshView.OnFooterRefreshListener;
import com.pellevel.youxiclient.widget.PullToRefreshView.OnHeaderRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Suppresses the lint warning raised because this fragment is built through a constructor with
 * arguments.
 */
@SuppressLint("ValidFragment") 
public class NewsListFragment extends BaseFragment implements OnFooterRefreshListener,
OnHeaderRefreshListener{
	private final String tag = "NewsListFragment";
	
	private View rootView;
	ListView listView;
	NewsListAdapter adapter;
	String title;
	/**
	 * Stays -1 only if never set; the constructor always overwrites it.
	 */
	private int groupId=-1;
	int sortIndex=0;
	PullToRefreshView refreshView;
	/**
	 * Zero-based page number, sent with pageSize (20 entries per request).
	 */
	int pageIndex=0;
	int pageSize=20;
	boolean loaded = false;
	OperaNewsListBean newsList;
	List<ListEntity> items = new ArrayList<ListEntity>();
	public NewsListFragment(String title,int groupID,int sortIndex)
	{
		this.title=title;
		this.groupId=groupID;
		this.sortIndex=sortIndex;
	}
	
	@Override
	protected void loadData() {
		if(!loaded)
			loadNews();
		
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedState) 
	{
		LogUtils.e(tag, "onCreateView");
		if (rootView == null)
		{
			rootView = inflater.inflate(R.layout.fragment_news_list, null);
            initData();
            initView();
            initListeners();
		}
		// A view can have only one parent, so the cached rootView is detached from its previous
		// container before being returned again; adding a still-attached view throws
		// IllegalStateException.
		ViewGroup parent2 = (ViewGroup) rootView.getParent();
		if (parent2 != null){
			parent2.removeView(rootView);
		}
		return rootView;
	}
	
	private void initData()
	{
	}
	private void initView()
	{
		listView = (ListView) rootView.findViewById(R.id.lv_news);
		refreshView=(PullToRefreshView) rootView.findViewById(R.id.pullToRefreshView_opeara_news_list);
		refreshView.setOnHeaderRefreshListener(this);
		refreshView.setOnFooterRefreshListener(this);
		listView.setOnItemClickListener(new NewsItemClickListener(this));
	}
	
	private void initListeners()
	{
	}
	private void loadNews()
	{
		// Offline, nothing is sent and no dialog is shown, and the refresh indicators are not
		// completed here.
		if(NetUtil.hasNet(getActivity())){
			ProgressDialogUtil.showProgress(getActivity(), "");
			// For groupId 3 on the third page this sends searchText empty, groupId=3, pageIndex=2
			// and pageSize=20.
			OkHttpUtils.get().url(WebInterface.getOperaNewsList()).addParams("searchText", "") 
					.addParams("groupId", "" + groupId)
					.addParams("pageIndex", "" + pageIndex)
					.addParams("pageSize", "" + pageSize)
					.build().execute(new NewsListCallback(this));
		}
		
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		// a full page means there may be more to load
		if(null!=newsList&&null!=newsList.getBody().getList()&&newsList.getBody().getList().size()>=pageSize){
			// Offline, the spinners stop and pageIndex is left unchanged, so the next pull asks
			// for the same page.
			if(!NetUtil.hasNet(getActivity())){
				finishRefresh();
				return;
			}
			pageIndex++;
			loadNews();
		}
		else{
			// Both indicators are completed because either one may still be showing.
			refreshView.setNoMore();
			refreshView.onFooterRefreshComplete();
			refreshView.onHeaderRefreshComplete();
		}
		
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		if(!NetUtil.hasNet(getActivity())){
			finishRefresh();
			return;
		}
		// Starting again from page 0 means the callback receives the first page anew.
		pageIndex=0;
		loadNews();
	}
	
	/**
	 * Stops both pull indicators; unlike the grid variant it leaves the progress dialog alone.
	 */
	final void finishRefresh(){
		refreshView.onFooterRefreshComplete();
		refreshView.onHeaderRefreshComplete();
	}
	@Override
	public void onDestroy() {
		e_2.a(getActivity()).e();
		super.onDestroy();
	}
}
