package com.pellevel.youxiclient.module.me;

import android.support.v4.view.ViewPager;

import com.pellevel.youxiclient.util.Utils;

/**
 * Switching between the login and register tabs closes the keyboard of the tab left behind.
 */
class PagePageChangeListener implements ViewPager.OnPageChangeListener {
    final LoginActivity activity;

    PagePageChangeListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        Utils.closeSoftInputFromWindow(activity);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
