package com.pellevel.youxiclient.adapter;

import com.pellevel.youxiclient.bean.ActDetailEntity;
import com.pellevel.youxiclient.view.SharePopup;

/** Share finished → refresh share count for this review entity. */
class ReviewDeleteClickListener implements SharePopup.OnShareFinishListener{
    final PlayFeedAdapter adapter;
    /**
     * Holds the entity itself, so the refresh targets this review's id even if list positions
     * shift.
     */
    final ActDetailEntity entity;

    ReviewDeleteClickListener(PlayFeedAdapter adapter, ActDetailEntity entity) {
        this.adapter = adapter;
        this.entity = entity;
    }

    @Override
    public void onShareFinished() {
        adapter.refreshShareCount(entity.getReviewId());
    }
}
