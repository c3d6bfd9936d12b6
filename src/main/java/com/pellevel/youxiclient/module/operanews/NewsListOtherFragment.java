/*
 * Grid variant of the group news page: a featured top entry above a grid, with the same fetching
 * and paging rules as the list version. loadNews sends groupId, pageIndex and pageSize and passes
 * the response to OtherNewsListCallback, which works on newsList, items and gridAdapter through
 * package-visible fields. initView must run before bindTopItem, since it looks up the header views
 * that bindTopItem fills. finishRefresh closes the progress dialog and both pull indicators in one
 * call.
 */
package com.pellevel.youxiclient.module.operanews;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.e_2;
import com.pellevel.youxiclient.R;
import com.pellevel.youxiclient.activity.BaseFragment;
import com.pellevel.youxiclient.adapter.GeneralNewsAdapter;
import com.pellevel.youxiclient.bean.OperaNewsListBean;
import com.pellevel.youxiclient.bean.OperaNewsListBean.BodyEntity.ListEntity;
import com.pellevel.youxiclient.util.ImageLoadUtils;
import com.pellevel.youxiclient.util.LogUtils;
import com.pellevel.youxiclient.util.NetUtil;
import com.pellevel.youxiclient.util.NumFormatUtils;
import com.pellevel.youxiclient.util.ProgressDialogUtil;
import com.pellevel.youxiclient.util.TimeUtil;
import com.pellevel.youxiclient.util.Utils;
import com.pellevel.youxiclient.util.okhttp.OkHttpUtils;
import com.pellevel.youxiclient.util.okhttp.WebInterface;
import com.pellevel.youxiclient.widget.YouXiGridView;
import com.pellevel.youxiclient.widget.PullToRefreshView;
import com.pellevel.youxiclient.widget.PullToRefreshView.OnFooterRefreshListener;
import com.pellevel.youxiclient.widget.PullToRefreshView.OnHeaderRefreshListener;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ValidFragment") 
public class NewsListOtherFragment extends BaseFragment implements OnFooterRefreshListener,
OnHeaderRefreshListener{
	private final String tag = "NewsListOtherFragment";
	
	private View rootView;
	YouXiGridView gridView;
	GeneralNewsAdapter gridAdapter;
	String title;
	private int groupId=-1;
	int sortIndex=0;
	PullToRefreshView refreshView;
	private ImageView topImage;
	private TextView topTitle,topContent,scanNumText,timeText;
	/**
	 * Set to true only once the header views have been looked up in initTopViews.
	 */
	boolean topLoaded=false;
	int pageIndex=0;
	int pageSize=20;
	boolean loaded = false;
	OperaNewsListBean newsList;
	LinearLayout topLayout;
	List<ListEntity> items = new ArrayList<ListEntity>();
	public NewsListOtherFragment(String title,int groupID,int sortIndex)
	{
		this.title=title;
		this.groupId=groupID;
		this.sortIndex=sortIndex;
	}
	
	@Override
	protected void loadData(){
		if(!loaded)
			loadNews();
		
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedState) 
	{
		LogUtils.e(tag, "onCreateView");
		if (rootView == null)
		{
			rootView = inflater.inflate(R.layout.fragment_news_list_other, null);
            initData();
            initView();
		}
		// Detaches the cached view from its old container, because the same rootView is returned
		// on every onCreateView and a view can have only one parent.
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
		gridView = (YouXiGridView) rootView.findViewById(R.id.gv_opera_news);
		refreshView=(PullToRefreshView) rootView.findViewById(R.id.pullToRefreshView_opeara_news_list);
		refreshView.setOnHeaderRefreshListener(this);
		refreshView.setOnFooterRefreshListener(this);
		gridView.setOnItemClickListener(new OtherNewsItemClickListener(this));
		initTopViews();
	}
	private void initTopViews(){
		topLayout = (LinearLayout) rootView.findViewById(R.id.llt_top);
		topImage=(ImageView) rootView.findViewById(R.id.img_top);
		topTitle=(TextView) rootView.findViewById(R.id.tv_title);
		topContent=(TextView) rootView.findViewById(R.id.tv_content);
		scanNumText=(TextView) rootView.findViewById(R.id.tv_scan_num);
		timeText=(TextView) rootView.findViewById(R.id.tv_time);
		topLoaded=true;
	}
	/**
	 * The null check guards only the image load: item and its extInfo must be non-null or the text
	 * setters throw. With an empty or null picture URL the previous image stays in place.
	 */
	void bindTopItem(ListEntity item){
		if(null!=item&&null!=item.getThumbPictureUrl()&&!Utils.isNullOrEmpty(item.getThumbPictureUrl())){
			ImageLoadUtils.loadImagByUrlForOrder(getActivity(), item.getThumbPictureUrl(), topImage);
		}
		
		// The listener receives this item, so a click on the header opens whichever entry was
		// bound last.
		topLayout.setOnClickListener(new NewsEntryClickListener(this,item));
		topTitle.setText(item.getTitle());
		topContent.setText(item.getExtInfo().getIntro());
		// Prefixing with an empty string turns the formatted count into text whatever type the
		// formatter returns.
		scanNumText.setText(""+NumFormatUtils.formatNumForNews(item.getVisitCount()));
		timeText.setText(TimeUtil.getLongAgoForNews(item.getPublishTime()));
	}
	private void loadNews()
	{
		// Offline, no request is sent and no dialog appears.
		if(NetUtil.hasNet(getActivity())){
			ProgressDialogUtil.showProgress(getActivity(), "");
			OkHttpUtils.get().url(WebInterface.getOperaNewsList()).addParams("searchText", "") 
					.addParams("groupId", "" + groupId)
					.addParams("pageIndex", "" + pageIndex)
					.addParams("pageSize", "" + pageSize)
					.build().execute(new OtherNewsListCallback(this));
		}
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		// a full page means there may be more to load
		if(null!=newsList&&null!=newsList.getBody().getList()&&newsList.getBody().getList().size()>=pageSize){
			// Offline, only the footer indicator is completed, and pageIndex stays the same so the
			// next pull retries that page.
			if(!NetUtil.hasNet(getActivity())){
				refreshView.onFooterRefreshComplete();
				return;
			}
			pageIndex++;
			loadNews();
		}
		else{
			// Marks the end and completes both indicators, since either could be active.
			refreshView.setNoMore();
			refreshView.onFooterRefreshComplete();
			refreshView.onHeaderRefreshComplete();
		}
		
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		// Offline, only the header indicator is completed and the current page number is kept.
		if(!NetUtil.hasNet(getActivity())){
			refreshView.onHeaderRefreshComplete();
			return;
		}
		// Resets paging so the reload starts from the first page.
		pageIndex=0;
		loadNews();
	}
	
	@Override
	public void onDestroy() {
		e_2.a(getActivity()).e();
		super.onDestroy();
	}
	
	final void finishRefresh(){
		// Also dismisses the progress dialog that loadNews shows, so a single call ends every
		// loading indicator.
		ProgressDialogUtil.dismissProgress();
		refreshView.onFooterRefreshComplete();
		refreshView.onHeaderRefreshComplete();
	}
}
