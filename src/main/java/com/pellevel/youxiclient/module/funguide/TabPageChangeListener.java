/*
 * Keeps the tab strip following the pager: when a page becomes selected, the tab at the same index
 * is marked current.
 */
package com.pellevel.youxiclient.module.funguide;

import android.support.v4.view.ViewPager;

/**
 * A page swiped into view selects its tab.
 */
class TabPageChangeListener implements ViewPager.OnPageChangeListener {
    final FunguideFragment fragment;

    TabPageChangeListener(FunguideFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Scroll progress and scroll state need no handling; only the final selection moves the tab.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        fragment.tabLayout.setCurrentTab(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
