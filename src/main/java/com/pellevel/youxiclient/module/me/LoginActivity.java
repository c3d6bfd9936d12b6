/*
 * Hosts the login and register pages as two tabs of a ViewPager. When a launched activity returns
 * result code 3000, it reports a successful login and closes itself.
 */
package com.pellevel.youxiclient.module.me;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.pellevel.youxiclient.R;
import com.pellevel.youxiclient.adapter.LoginPagerAdapter;
import com.pellevel.youxiclient.activity.BaseActivity;
import com.pellevel.youxiclient.util.LoginUtils;
import com.pellevel.youxiclient.widget.TabPageIndicator;

/**
 * 登录页面
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {
	private TextView backView;

	private TabPageIndicator tabIndicator;
	
	private ViewPager viewPager;
	
	private LoginPagerAdapter pagerAdapter;

	/**
	 * Must run after setContentView and before initPager, which uses the pager and indicator found
	 * here.
	 */
	public void exitOnDoubleBack() {
		backView = (TextView) this.findViewById(R.id.toolbar_back);
		tabIndicator = (TabPageIndicator) this.findViewById(R.id.tab_indicator);
		viewPager = (ViewPager) this.findViewById(R.id.view_pager);
		// With only two pages, a limit of 1 keeps both page fragments alive while switching tabs.
		viewPager.setOffscreenPageLimit(1);
		backView.setOnClickListener(this);
	}

	public void initPager(){
		String[] pageTitles = new String[] {"登录","注册"};
		pagerAdapter = new LoginPagerAdapter(getSupportFragmentManager(), pageTitles);
		viewPager.setAdapter(pagerAdapter);
		viewPager.setCurrentItem(0);
		tabIndicator.setViewPager(viewPager);
		// Page changes go to PagePageChangeListener, which is built with this activity.
		viewPager.addOnPageChangeListener(new PagePageChangeListener(this));
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only resultCode is checked; 3000 reports a successful login through LoginUtils before
		// closing this page.
		switch (resultCode) {
		case 3000:
			LoginUtils.loginreslut(true);
			finish();
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.toolbar_back:
			onBackPressed();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(2130968613);
		exitOnDoubleBack();
		initPager();
	}
}
