/*
 * Counterpart to the page listener: selecting a tab moves the ViewPager to the same index, and
 * reselecting the current tab does nothing.
 */
package com.pellevel.youxiclient.module.funguide;

import com.pellevel.youxiclient.widget.commontablayout.listener.OnTabSelectListener;

class LikeAndFansTabSelectListener implements OnTabSelectListener {

    private final LikeAndFansActivity activity;

    LikeAndFansTabSelectListener(LikeAndFansActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabSelect(int position) {
        activity.viewPager.setCurrentItem(position);
    }

    @Override
    public void onTabReselect(int position) {

    }

}
