/*
 * Pager adapter giving one page per title. Page 0 is a LikeFragment and page 1 a FansFragment.
 * Created fragments are kept in an array sized to the title array.
 */
package com.pellevel.youxiclient.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.pellevel.youxiclient.module.funguide.FansFragment;
import com.pellevel.youxiclient.module.funguide.LikeFragment;

public class LikeAndFansTabAdapter extends FragmentPagerAdapter {

    private Fragment[] fragments;
    private String[] titles;

    public LikeAndFansTabAdapter(FragmentManager fragmentManager, String[] titles) {
        super(fragmentManager);
        this.titles = titles;
        fragments = new Fragment[titles.length];
    }

    @Override
    public Fragment getItem(int position) {

        // Index 0 is rebuilt on every call. Index 1 is created once and then reused from the
        // array.
        if (position == 0 || fragments[position] == null) {
            switch (position) {

                case 0:

                    LikeFragment likeFragment = new LikeFragment();
                    fragments[position] = likeFragment;
                    break;
                case 1:
                    FansFragment fansFragment = new FansFragment();
                    fragments[position] = fansFragment;
                    break;


                default:
                    break;
            }
        }
        return fragments[position];
    }

    @Override
    public int getCount() {
        // The page count comes from the title array passed to the constructor.
        return titles.length;
    }
    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
