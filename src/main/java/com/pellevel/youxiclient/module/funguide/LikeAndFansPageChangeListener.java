/*
 * Keeps the tab strip in step with the ViewPager: when a page becomes selected, the tab at the
 * same index is made current. Scroll callbacks are ignored.
 */
package com.pellevel.youxiclient.module.funguide;

import android.support.v4.view.ViewPager;

class LikeAndFansPageChangeListener implements ViewPager.OnPageChangeListener{

    private final LikeAndFansActivity activity;

    LikeAndFansPageChangeListener(LikeAndFansActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        activity.tabLayout.setCurrentTab(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

}
