/*
 * After the adapter reports an unfollow, reloads the like list by running the fragment's
 * header-refresh handler on its refresh view.
 */
package com.pellevel.youxiclient.module.funguide;

import com.pellevel.youxiclient.adapter.LikeListAdapter;

class LikeFragmentRefreshListener implements LikeListAdapter.FollowListener {

    private final LikeFragment fragment;

    LikeFragmentRefreshListener(LikeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onUnfollowed() {
        fragment.onHeaderRefresh(fragment.refreshView);
    }

}
