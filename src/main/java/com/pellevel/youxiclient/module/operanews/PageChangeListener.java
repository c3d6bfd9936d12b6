/*
 * Keeps the banner indicator in step with a ViewPager: when a page is selected, it checks the
 * RadioButton at the same index in the fragment's bannerGroup. Scroll callbacks are ignored.
 */
package com.pellevel.youxiclient.module.operanews;

import android.support.v4.view.ViewPager;
import android.widget.RadioButton;

class PageChangeListener implements ViewPager.OnPageChangeListener {
    final NewsFragment fragment;

    PageChangeListener(NewsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * bannerGroup must have a RadioButton child at every page index, or the cast or the lookup
     * fails.
     */
    @Override
    public void onPageSelected(int position) {
        ((RadioButton) fragment.bannerGroup.getChildAt(position)).setChecked(true);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
