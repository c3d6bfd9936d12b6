/*
 * Pager adapter that gives one ViewPager page per title. Pages 0 and 1 are HaveDramaFragment
 * instances built with 0 and 1. Created fragments are kept in an array sized to the title array.
 */
package com.pellevel.youxiclient.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.pellevel.youxiclient.fragment.playcircle.HaveDramaFragment;

/**
 * 玩转菜单Adapter
 * <p/>
 * Fragement适配器
 */
public class CircleTabAdapter extends FragmentPagerAdapter {

    private Fragment[] fragments;
    private String[] titles;

    public CircleTabAdapter(FragmentManager fragmentManager, String[] titles) {
        super(fragmentManager);
        this.titles = titles;
        fragments = new Fragment[titles.length];
    }

    @Override
    public Fragment getItem(int position) {

        // Index 0 gets a new fragment on every call, while index 1 is built once and then returned
        // from the array.
        if (position == 0 || fragments[position] == null) {
            switch (position) {

                case 0:

                    HaveDramaFragment dynamicFragment = new HaveDramaFragment(0);
                    fragments[position] = dynamicFragment;
                    break;
                case 1:
                    HaveDramaFragment wantFragment = new HaveDramaFragment(1);
                    fragments[position] = wantFragment;
                    break;


                default:
                    break;
            }
        }
        return fragments[position];
    }

    @Override
    public int getCount() {
        // The page count follows the titles passed in, not the number of cases in getItem.
        return titles.length;
    }
    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
