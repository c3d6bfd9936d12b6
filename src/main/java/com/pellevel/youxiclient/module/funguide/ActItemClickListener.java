/*
 * Bridges play-feed adapter actions back to MeNewActivity: a finished action reloads the list
 * through the activity's header refresh, and a progress event hands its play id to the activity's
 * deleteReview.
 */
package com.pellevel.youxiclient.module.funguide;

import com.pellevel.youxiclient.adapter.PlayFeedAdapter;

class ActItemClickListener implements PlayFeedAdapter.PlayActionListener {
    final MeNewActivity activity;

    ActItemClickListener(MeNewActivity activity) {
        this.activity = activity;
    }

    @Override // com.pellevel.youxiclient.adapter.PlayFeedAdapter.PlayActionListener
    public void onFinished() {
        this.activity.onHeaderRefresh(this.activity.refreshView);
    }

    @Override // com.pellevel.youxiclient.adapter.PlayFeedAdapter.PlayActionListener
    public void onProgress(int playId) {
        this.activity.deleteReview(playId);
    }
}
