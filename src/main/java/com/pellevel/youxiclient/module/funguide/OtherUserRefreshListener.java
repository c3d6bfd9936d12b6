/*
 * When playback of a feed item finishes, reloads OtherUserNewActivity through its header refresh,
 * as a pull-down would. Progress updates are ignored.
 */
package com.pellevel.youxiclient.module.funguide;

import com.pellevel.youxiclient.adapter.PlayFeedAdapter;

class OtherUserRefreshListener implements PlayFeedAdapter.PlayActionListener {
    final OtherUserNewActivity activity;
    OtherUserRefreshListener(OtherUserNewActivity activity) {
        this.activity = activity;
    }

    @Override public void onFinished() {
        activity.onHeaderRefresh(activity.refreshView);
    }

    @Override public void onProgress(int progress) {}
}
