/*
 * Keeps PicActivity's title showing the current photo as a count that starts at 1; scroll events
 * are ignored. For example, selecting page index 2 of 5 photos shows "3/5", because position + 1
 * is added as a number before the text is joined.
 */
package com.pellevel.youxiclient.module.funguide;

import android.support.v4.view.ViewPager;

class PicPageChangeListener implements ViewPager.OnPageChangeListener {
    final PicActivity activity;
    PicPageChangeListener(PicActivity activity) { this.activity = activity; }
    @Override public void onPageScrollStateChanged(int state) {}

    @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

    @Override public void onPageSelected(int position) {
        activity.titleView.setText(position + 1 + "/" + activity.photos.size());
    }
}
