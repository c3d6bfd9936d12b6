/*
 * Keeps the preview screen in step with swipes: it records the current page on the activity,
 * writes the 1-based counter title and checks the matching dot. For example, position 0 of 3 paths
 * shows "1/3".
 */
package com.pellevel.youxiclient.module.SendActivity;

import android.support.v4.view.ViewPager;
import android.widget.RadioButton;

/**
 * Follows the shown page: the 1-based "n/total" title and the checked dot.
 */
class PhotoPageChangeListener implements ViewPager.OnPageChangeListener {
    final PhotoActivity activity;

    PhotoPageChangeListener(PhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        activity.currentPage = position;
        activity.titleView.setText((position + 1) + "/" + activity.paths.size());
        ((RadioButton) activity.dotGroup.getChildAt(position)).setChecked(true);
    }

    /**
     * Only page selection matters, so the scroll callbacks do nothing.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
