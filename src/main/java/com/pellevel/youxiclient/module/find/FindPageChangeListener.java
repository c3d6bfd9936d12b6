/*
 * Keeps the fragment's dot indicator in step with the pager by checking the radio button whose
 * index matches the selected page.
 */
package com.pellevel.youxiclient.module.find;

import android.support.v4.view.ViewPager;
import android.widget.RadioButton;

/**
 * Viewpager页面改变监听
 */
class FindPageChangeListener implements ViewPager.OnPageChangeListener {

    final FindFragment fragment;

    FindPageChangeListener(FindFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Assumes dotGroup holds one RadioButton per page, in page order.
     */
    @Override
    public void onPageSelected(int position) {
        ((RadioButton) fragment.dotGroup.getChildAt(position)).setChecked(true);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
