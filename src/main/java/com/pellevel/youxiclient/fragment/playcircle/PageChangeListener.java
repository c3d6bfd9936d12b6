/*
 * Keeps the tab strip in step with the pager: when a page is selected, its index becomes the
 * current tab, and the scroll callbacks do nothing. TabSelectListener covers the opposite
 * direction.
 */
package com.pellevel.youxiclient.fragment.playcircle;

import android.support.v4.view.ViewPager;

class PageChangeListener implements ViewPager.OnPageChangeListener {

    final PlayCircleFragment fragment;

    PageChangeListener(PlayCircleFragment fragment) {
        this.fragment = fragment;
    }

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
