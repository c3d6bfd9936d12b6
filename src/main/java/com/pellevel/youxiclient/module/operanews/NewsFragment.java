/*
 * Inflates the news section once and caches it, wiring a search entry, a banner pager with its
 * page listener, and a tab indicator bound to a ViewPager of category pages. On first creation,
 * and whenever the fragment is shown while loaded is false, it shows a progress dialog and
 * requests the category titles over HTTP, handing the response to NewsTitleCallback. updateTabs
 * then turns titleBean into the category pages, so titleBean must be filled before it is called.
 */
package com.pellevel.youxiclient.module.operanews;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.pellevel.youxiclient.R;
import com.pellevel.youxiclient.activity.BaseFragment;
import com.pellevel.youxiclient.adapter.NewsSortAdapter;
import com.pellevel.youxiclient.bean.NewsTitleBean;
import com.pellevel.youxiclient.util.LogUtils;
import com.pellevel.youxiclient.util.ProgressDialogUtil;
import com.pellevel.youxiclient.util.okhttp.OkHttpUtils;
import com.pellevel.youxiclient.util.okhttp.WebInterface;
import com.pellevel.youxiclient.widget.TabPageIndicator;

/**
 * 资讯的主Fragment，包含顶部搜索条，和下面的多个子栏目
 */
public class NewsFragment extends BaseFragment
{
	private final String tag = "NewsFragment";
	
	private NewsSortAdapter sortAdapter;
	NewsTitleBean titleBean;
	private ViewPager newsPager;
	private TabPageIndicator tabLayout;
	private View rootView;
	private ViewPager bannerPager;
	RadioGroup bannerGroup;
	private TextView title,leftTitle;
	
	private ImageView rightImage;
	
	@Override
	protected void loadData()
	{		
	}
	
	public NewsFragment()
	{
	}
    /**
     * Package-visible flag; while it stays false, every switch back to visible triggers another
     * titles request.
     */
    boolean loaded = false;
    @Override
    public void onHiddenChanged(boolean hidden)
    {
    	super.onHiddenChanged(hidden);
    	if(!hidden&&!loaded){
    		loadSortTitles();
    	}
    }
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedState) 
	{
		LogUtils.e(tag, "onCreateView");
		// Building only when rootView is null keeps later onCreateView calls from re-inflating or
		// refetching; they return the same cached view.
		if (rootView == null)
		{
			rootView = inflater.inflate(R.layout.fragment_news, null);
            initData();
            initView();
            initLoad();
		}
		return rootView;
	}
	
	private void initData()
	{
	}
	
	private void initView()
	{
		newsPager = (ViewPager) rootView.findViewById(R.id.vp_news);
		bannerPager = (ViewPager) rootView.findViewById(R.id.vp_binner);
		bannerGroup = (RadioGroup) rootView.findViewById(R.id.rg_binner);
		tabLayout = (TabPageIndicator) rootView.findViewById(R.id.stl_news);
		title=(TextView) rootView.findViewById(R.id.tv_title);
		leftTitle=(TextView) rootView.findViewById(R.id.tv_title_left);
		rightImage=(ImageView) rootView.findViewById(R.id.img_to_right);
		Drawable drawable= getResources().getDrawable(R.drawable.icon_search_home);
		// setCompoundDrawables draws nothing for a drawable without bounds, so the icon is sized
		// to its minimum width and height first.
		drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		leftTitle.setCompoundDrawables(drawable, null,null, null);
		bannerPager.setOnPageChangeListener(new PageChangeListener(this));
		title.setText("戏闻");
		leftTitle.setOnClickListener(new SearchClickListener(this));
	}
	/**
	 * Requires titleBean with a non-null body and list; otherwise the first size call throws
	 * NullPointerException.
	 */
	final void updateTabs(){
		// With four or fewer categories the right arrow is hidden but keeps its space (INVISIBLE);
		// five or more shows it.
		if (titleBean.getBody().getList().size()<=4)
		{
			rightImage.setVisibility(View.INVISIBLE);

		}
		else
		{
			rightImage.setVisibility(View.VISIBLE);

		}
		// A new adapter replaces all pages on each call; the child fragment manager is used
		// because the pages are fragments nested in this one.
		sortAdapter=new NewsSortAdapter(getChildFragmentManager(), titleBean.getBody().getList());
		newsPager.setAdapter(sortAdapter);
		// The indicator is attached after setAdapter so it can read the pages it builds tabs from.
		tabLayout.setViewPager(newsPager);
	}
	private void initLoad()
	{
		loadSortTitles();
	}
	private void loadSortTitles()
	{
		LogUtils.e(tag, "getItemTitle");
		// The dialog is only shown here; this class never dismisses it.
		ProgressDialogUtil.showProgress(getActivity(), "");
		OkHttpUtils.get().url(WebInterface.getOperaNewsSorts()).build()
				.execute(new NewsTitleCallback(NewsFragment.this));
	}
}
