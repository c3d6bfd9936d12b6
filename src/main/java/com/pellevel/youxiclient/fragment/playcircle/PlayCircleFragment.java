/*
 * Builds a two-tab screen from the title and icon arrays, a ViewPager fed by CircleTabAdapter, and
 * two listeners that keep the tab strip and pager on the same index in both directions. The view
 * is inflated and wired once per instance and reused afterwards. Each of the two header icons
 * opens the login screen when no user token is stored, and otherwise opens the add-friends screen
 * or CriticalActivity. loadData does nothing here.
 */
package com.pellevel.youxiclient.fragment.playcircle;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.pellevel.youxiclient.R;
import com.pellevel.youxiclient.activity.BaseFragment;
import com.pellevel.youxiclient.activity.playcircle.AddFriendsAcitivty;
import com.pellevel.youxiclient.activity.playcircle.CriticalActivity;
import com.pellevel.youxiclient.adapter.CircleTabAdapter;
import com.pellevel.youxiclient.entity.TabEntity;
import com.pellevel.youxiclient.module.login.NewLoginActivity;
import com.pellevel.youxiclient.util.LogUtils;
import com.pellevel.youxiclient.util.Utils;
import com.pellevel.youxiclient.widget.commontablayout.CommonTabLayout;
import com.pellevel.youxiclient.widget.commontablayout.listener.CustomTabEntity;

import java.util.ArrayList;

public class PlayCircleFragment extends BaseFragment implements View.OnClickListener{

    private View rootView;

    /**
     * Package-private so that TabSelectListener and PageChangeListener can move them directly.
     */
    CommonTabLayout tabLayout;
    ViewPager viewPager;

    private CircleTabAdapter pagerAdapter;  // 朋友圈ViewPager适配器

    private ImageView addFriendImg;
    private ImageView cameraImg;

    /**
     * The title count sets the tab count, 2 here; initTabs reads the icon arrays at the same
     * indexes, so each array needs at least that many entries.
     */
    private static final String [] tabTitles = {"戏剧圈" , "玩主"};

    private final String logTag = "PlayCircleFragment";
    private int[] unselectedIcons = {R.mipmap.ic_launcher, R.mipmap.ic_launcher,
            R.mipmap.ic_launcher, R.mipmap.ic_launcher};
    private int[] selectedIcons = {R.mipmap.ic_launcher, R.mipmap.ic_launcher,
            R.mipmap.ic_launcher, R.mipmap.ic_launcher};
    /**
     * Holds one entry per title and is never cleared, so initTabs must run only once per instance,
     * as the rootView check in onCreateView ensures.
     */
    private ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initTabs runs before initViews because initViews ends by passing tabEntities to the tab
        // strip.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_playcircle, container, false);
            initTabs();
            initViews();
        }

        return rootView;
    }

    private void initTabs() {
        for (int i = 0; i < tabTitles.length; i++) {
            tabEntities.add(new TabEntity(tabTitles[i], selectedIcons[i], unselectedIcons[i]));
        }
    }

    @Override
    protected void loadData() {

    }

    /**
     * Needs tabLayout, viewPager and tabEntities ready. It starts both on index 0, then links tab
     * taps to the pager and page swipes to the tab strip.
     */
    public void bindTabListeners() {

        LogUtils.e(logTag, "initTab");
        tabLayout.setTabData(tabEntities);
        viewPager.setCurrentItem(0);

        tabLayout.setOnTabSelectListener(new TabSelectListener(this));
        viewPager.setOnPageChangeListener(new PageChangeListener(this));
    }

    public void initViews() {

        tabLayout = (CommonTabLayout) rootView.findViewById(R.id.cyl_play_circle);
        viewPager = (ViewPager) rootView.findViewById(R.id.viewpager);

        addFriendImg = (ImageView) rootView.findViewById(R.id.moment_addfriend_img);
        cameraImg = (ImageView) rootView.findViewById(R.id.moment_camera_img);

        addFriendImg.setOnClickListener(this);
        cameraImg.setOnClickListener(this);

        // The child fragment manager keeps the page fragments nested inside this one.
        pagerAdapter = new CircleTabAdapter(getChildFragmentManager(), tabTitles);
        viewPager.setAdapter(pagerAdapter);

        viewPager.setCurrentItem(0);

        bindTabListeners();
    }

    /**
     * Both icons use the same check: a null or empty token leads to NewLoginActivity instead of
     * the requested screen.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.moment_addfriend_img:

                if(Utils.isNullOrEmpty(Utils.getUsrToken())) {
                    startActivity(new Intent(getActivity(), NewLoginActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), AddFriendsAcitivty.class));
                }
                break;
            case R.id.moment_camera_img:
                if(Utils.isNullOrEmpty(Utils.getUsrToken())) {
                    startActivity(new Intent(getActivity(), NewLoginActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), CriticalActivity.class));
                }
                break;

            // Other view ids are ignored.
            default:
        }
    }
}
