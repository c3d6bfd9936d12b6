/*
 * Forwards the custom tab bar's selection to HomeActivity.
 */
package com.pellevel.youxiclient.activity;

import com.pellevel.youxiclient.widget.commontablayout.listener.OnTabSelectListener;

class TabSelectListener implements OnTabSelectListener {
    final HomeActivity activity;
    TabSelectListener(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override
    public void onTabSelect(int position) {
        // The tab position is used directly as the fragment index, so tab order must match the
        // fragments array.
        activity.selectedIndex = position;
        activity.showSelectedFragment();
    }

    /**
     * Tapping the tab already shown does nothing.
     */
    @Override
    public void onTabReselect(int position) {

    }
}
