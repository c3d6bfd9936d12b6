/*
 * Moves the pager to the index of a tapped tab, the reverse of PageChangeListener. Reselecting the
 * current tab does nothing.
 */
package com.pellevel.youxiclient.fragment.playcircle;

import com.pellevel.youxiclient.widget.commontablayout.listener.OnTabSelectListener;

class TabSelectListener implements OnTabSelectListener {

    final PlayCircleFragment fragment;

    TabSelectListener(PlayCircleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTabSelect(int position) {
        fragment.viewPager.setCurrentItem(position);
    }

    @Override
    public void onTabReselect(int position) {

    }
}
