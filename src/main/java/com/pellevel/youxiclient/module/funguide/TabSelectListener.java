/*
 * Mirrors the pager listener: the selected tab index is used directly as the page index, so tabs
 * and pages must be in the same order.
 */
package com.pellevel.youxiclient.module.funguide;

import com.pellevel.youxiclient.widget.commontablayout.listener.OnTabSelectListener;

/**
 * A tapped tab shows its page in the pager below.
 */
class TabSelectListener implements OnTabSelectListener {
    final FunguideFragment fragment;

    TabSelectListener(FunguideFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTabSelect(int position) {
        fragment.viewPager.setCurrentItem(position);
    }

    /**
     * Tapping the tab already shown does nothing.
     */
    @Override
    public void onTabReselect(int position) {
    }
}
