/*
 * Shows two swipeable pages, follows and fans, kept in step with a custom tab bar. initData must
 * run before initViews, because it creates the pager adapter and the tab entities that the views
 * are then bound to. initTab links the tab bar and the ViewPager both ways through listener
 * objects that receive this activity, and opens the page chosen by the Intent's "show" extra.
 */
package com.pellevel.youxiclient.module.funguide;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import com.pellevel.youxiclient.R;
import com.pellevel.youxiclient.activity.BaseActivity;
import com.pellevel.youxiclient.adapter.LikeAndFansTabAdapter;
import com.pellevel.youxiclient.entity.TabEntity;
import com.pellevel.youxiclient.util.LogUtils;
import com.pellevel.youxiclient.widget.commontablayout.CommonTabLayout;
import com.pellevel.youxiclient.widget.commontablayout.listener.CustomTabEntity;

import java.util.ArrayList;

//喜欢和粉丝界面
public class LikeAndFansActivity extends BaseActivity{
    private final String TAG = "LikeAndFansActivity";
    private ImageView backButton;
    CommonTabLayout tabLayout;
    ViewPager viewPager;
    private LikeAndFansTabAdapter pagerAdapter;
    /**
     * Both icon arrays have four entries, but initData reads only as many as tabTitles has, so
     * only the first two are used.
     */
    private int[] unselectedIcons = {R.mipmap.ic_launcher,R.mipmap.ic_launcher,R.mipmap.ic_launcher,R.mipmap.ic_launcher};
    private int[] selectedIcons = {R.mipmap.ic_launcher,R.mipmap.ic_launcher,R.mipmap.ic_launcher,R.mipmap.ic_launcher};
    private ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
    private String[] tabTitles = {"关注","粉丝"};
    private int initialPage = 0;//首次显示的页面索引

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_like_and_fans);
        initData();
        initViews();
    }

    private void initData(){
        // This is an index into tabTitles: 0 opens 关注 and 1 opens 粉丝. An absent extra gives 0.
        initialPage = getIntent().getIntExtra("show", 0);
        pagerAdapter = new LikeAndFansTabAdapter(getSupportFragmentManager(), tabTitles);
        for (int i = 0; i < tabTitles.length; i++) {
            tabEntities.add(new TabEntity(tabTitles[i], selectedIcons[i], unselectedIcons[i]));
        }
    }

    private void initViews(){
        tabLayout = (CommonTabLayout) findViewById(R.id.cyl_like_fans);
        backButton = (ImageView) findViewById(R.id.img_return);
        viewPager = (ViewPager) findViewById(R.id.vp_container);
        viewPager.setAdapter(pagerAdapter);
        backButton.setOnClickListener(new LikeAndFansBackClickListener(this));
        tabLayout.setTabData(tabEntities);
        initTab();
    }

    public void initTab(){
        LogUtils.e(TAG, "initTab");
        tabLayout.setTabData(tabEntities);
        tabLayout.setOnTabSelectListener(new LikeAndFansTabSelectListener(this));
        viewPager.setOnPageChangeListener(new LikeAndFansPageChangeListener(this));
        // Called after both listeners are attached, so the switch to initialPage reaches the
        // page-change listener. With the default 0, the pager is already on that page.
        viewPager.setCurrentItem(initialPage);
    }
}
