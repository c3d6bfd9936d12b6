/*
 * Pager adapter for another user's page. Position 0 builds a HisInfoFragment from the whole user
 * detail response, and any other position builds a HisActivityFragment for that user's id.
 */
package com.pellevel.youxiclient.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.pellevel.youxiclient.bean.GetUserDetailResponse;
import com.pellevel.youxiclient.module.me.HisActivityFragment;
import com.pellevel.youxiclient.module.me.HisInfoFragment;

/** The two tabs of another user's page: the profile with photos, then the user's activities. */
public class HisPagerAdapter extends FragmentPagerAdapter {
    private final String[] titles;
    private final GetUserDetailResponse userDetail;

    public HisPagerAdapter(FragmentManager fm, String[] titles, GetUserDetailResponse userDetail) {
        super(fm);
        this.titles = titles;
        this.userDetail = userDetail;
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            return new HisInfoFragment(userDetail);
        }
        // Reads userDetail.body.item, which must be non-null here.
        return new HisActivityFragment(userDetail.body.item.userId);
    }

    @Override
    public int getCount() {
        // The tab count is the length of titles. Every position past 0 gives an activities
        // fragment, so three titles give two activity tabs.
        return titles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
