/*
 * Lists an opera's tickets in pages, one page per screening date. onCreate reads the opera id,
 * cover URL and an optional discount from the intent and resets the static discount state. It then
 * sets up the views and requests the screening dates with a GET through OkHttpUtils.
 * showScreeningDates takes the date list response and shows an empty view when it has no dates.
 * Otherwise it builds one tab title per date and hands the titles and dates to a
 * TicketListPagerAdapter, which is bound to the ViewPager and the tab indicator.
 */
package com.pellevel.youxiclient.module.Order;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pellevel.youxiclient.R;
import com.pellevel.youxiclient.adapter.TicketListPagerAdapter;
import com.pellevel.youxiclient.activity.BaseActivity;
import com.pellevel.youxiclient.bean.GetOperaScreeningDateListResponse;
import com.pellevel.youxiclient.util.NetUtil;
import com.pellevel.youxiclient.util.TimeUtil;
import com.pellevel.youxiclient.util.okhttp.OkHttpUtils;
import com.pellevel.youxiclient.util.okhttp.WebInterface;
import com.pellevel.youxiclient.widget.TabPageIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * 订票：按放映日期分页展示剧目的票务列表
 */

public class OrderCreateActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * The Constant tag.
	 */
	private final String tag = "OrderCreateActivitynew";
	/**
	 * The view pager.
	 */
	private ViewPager viewPager;

	/**
	 * The tab indicator.
	 */
	private TabPageIndicator tabIndicator;

	/**
	 * The emptyView.
	 */
	private TextView emptyView;

	/**
	 * The operaId.
	 */
	private String operaId = "";

	/**
	 * The coverPictureUrl.
	 */
	private String coverPictureUrl = "";

	private SimpleDraweeView coverImageView;
	/**
	 * showScreeningDates appends to this list, one title per date, in list order.
	 */
	private List<String> dateTitles = new ArrayList<String>();

	/**
	 * Static, so the value outlives this screen; onCreate resets it before reading the
	 * discount extra.
	 */
	public static boolean hasDiscount;
	/**
	 * A value of 1 means no discount; it changes only when a discount extra is present.
	 */
	public static double discount = 1;

	private TicketListPagerAdapter pagerAdapter;

	/**
	 * 加载ViewPager的页面数据
	 */
	public void showScreeningDates(GetOperaScreeningDateListResponse screeningDateListBaseToEntity) {
		// we have a response
		if (screeningDateListBaseToEntity.body.list.size() <= 0) {
			emptyView.setVisibility(View.VISIBLE);
			findViewById(R.id.tabTitle).setVisibility(View.GONE);
			viewPager.setVisibility(View.GONE);
		} else {
			emptyView.setVisibility(View.GONE);
			findViewById(R.id.tabTitle).setVisibility(View.VISIBLE);
			viewPager.setVisibility(View.VISIBLE);
		}

		// one tab title per screening date
		for (int i = 0; i < screeningDateListBaseToEntity.body.list.size(); i++) {
			dateTitles.add(TimeUtil.getTodayAndTomorday(screeningDateListBaseToEntity.body.list.get(i).showTime));
		}
		// Titles and dates share indexes, so tab i labels the page for date i.
		pagerAdapter = new TicketListPagerAdapter(getSupportFragmentManager(), dateTitles, screeningDateListBaseToEntity.body.list);
		viewPager.setAdapter(pagerAdapter);

		// remember to set the default item
		viewPager.setCurrentItem(0);

		// The indicator is bound last, once the pager has its adapter and current item.
		tabIndicator.setViewPager(viewPager);
	}

	ProgressBar progressBar;

	/**
	 * Inits the views about layout
	 */
	public void initViews() {
		// initial the progress bar
		progressBar = (ProgressBar) findViewById(R.id.defaultProgressBar);
		emptyView = (TextView) findViewById(R.id.default_empty_view);
		progressBar.setVisibility(View.VISIBLE);

		// get views
		tabIndicator = (TabPageIndicator) findViewById(R.id.calendar_indicator);
		viewPager = (ViewPager) findViewById(R.id.viewpager);
		// Keeps one page on each side of the current page in memory.
		viewPager.setOffscreenPageLimit(1);

		// set data
		coverImageView = (SimpleDraweeView) findViewById(R.id.coverImage);
		// coverPictureUrl must already hold the intent value, which is why onCreate reads the
		// extras before calling initViews.
		coverImageView.setImageURI(Uri.parse(coverPictureUrl));

		findViewById(R.id.backView).setOnClickListener(this);

	}

	/**
	 * 初始化放映时间 Load all dates in this View
	 */
	public void loadScreeningDates() {
		// Without a network connection no request is made, and the screen stays as initViews left
		// it.
		if (!NetUtil.hasNet(this))
			return;
		// timeFilter is sent as the fixed value 4; the reply goes to ScreeningDateListCallback,
		// which is given this activity.
		OkHttpUtils.get().url(WebInterface.getOperaScreeningDateList())
		.addParams("operaId", operaId)
		.addParams("timeFilter", "4")
		.build()
		.execute(new ScreeningDateListCallback(this));
	}

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.backView: {
			onBackPressed();
			break;
		}

		default:
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_child_market_new);
		
		operaId = getIntent().getStringExtra("operaId");
		coverPictureUrl = getIntent().getStringExtra("coverPictureUrl");
		
		hasDiscount = false;
		discount = 1;
		if(!TextUtils.isEmpty(getIntent().getStringExtra("discount"))){
			// A non-numeric discount string makes parseDouble throw NumberFormatException; for
			// example, "0.8" sets discount to 0.8 and hasDiscount to true.
			discount=Double.parseDouble(getIntent().getStringExtra("discount"));
			hasDiscount=true;
		}
		
		// 初始化按钮动作事件
		initViews();
		// 根据请求获取的剧目ID，获取剧目的所有放映时间
		loadScreeningDates();

	}

}
