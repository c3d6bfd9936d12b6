/*
 * Forwards feed adapter actions to NewOperaPlayActivity: a finished action reloads page 0, and a
 * progress callback passes its review id to deleteReview.
 */
package com.pellevel.youxiclient.module.find;

import com.pellevel.youxiclient.adapter.PlayFeedAdapter;

/**
 * 戏剧圈列表动作回调
 */
class NewOperaPlayAdapterListener implements PlayFeedAdapter.PlayActionListener {

    final NewOperaPlayActivity activity;

    NewOperaPlayAdapterListener(NewOperaPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinished() { // 刷新列表
        activity.onHeaderRefresh(activity.refreshView);
    }

    @Override
    public void onProgress(final int reviewId) { // 删除我的评论
        activity.deleteReview(reviewId);
    }
}
