package com.pellevel.youxiclient.adapter;

import com.pellevel.youxiclient.bean.ActDetailEntity;
import com.pellevel.youxiclient.view.SharePopup;

/** Share finished → refresh share count for this review entity. */
class ReviewRemoveClickListener implements SharePopup.OnShareFinishListener{
    final PlayFeedAdapter adapter;
    final ActDetailEntity entity;

    ReviewRemoveClickListener(PlayFeedAdapter adapter, ActDetailEntity entity) {
        this.adapter = adapter;
        this.entity = entity;
    }

    @Override
    public void onShareFinished() {
        // The refresh is keyed on the held entity's reviewId, not on a list position.
        adapter.refreshShareCount(entity.getReviewId());
    }
}
