package com.pellevel.youxiclient.module.community;

import android.support.v4.view.ViewPager;

import com.pellevel.youxiclient.util.LoginUtils;

/**
 * Keeps the shown page; the 关注动态 page (2) needs a logged-in user, so a guest is sent to log in.
 */
class CommunityPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    final CommunityFragment fragment;

    CommunityPageChangeListener(CommunityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageSelected(int position) {
        fragment.currentIndex = position;
        if (position == 2 && !fragment.isAuthorized) {
            fragment.isAuthorized = LoginUtils.isLogin(fragment.getActivity(), fragment);
        }
    }
}
