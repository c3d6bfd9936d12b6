/*
 * Feeds the community ViewPager. The number of pages and their labels come from the titles array,
 * while getItem maps each position to a fragment type.
 */
package com.pellevel.youxiclient.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.pellevel.youxiclient.module.community.ActivityFragment;
import com.pellevel.youxiclient.module.community.StarFragment;
import com.pellevel.youxiclient.module.community.YActivityFragment;

/**
 * The community tab's pages in title order: 明星 (stars), 动态 (all activities), 关注动态 (followed).
 */
public class TabListPagerAdapter extends FragmentPagerAdapter {
    private final String[] titles;

    public TabListPagerAdapter(FragmentManager fragmentManager, String[] titles, Context context) {
        super(fragmentManager);
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        // Positions 0 and 1 are matched explicitly, and every position from 2 up falls to the
        // followed-activities fragment. The order of the titles array must match this switch, or
        // labels and pages disagree.
        switch (position) {
            case 0:
                return new StarFragment();
            case 1:
                return new ActivityFragment();
            default:
                return new YActivityFragment();
        }
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
