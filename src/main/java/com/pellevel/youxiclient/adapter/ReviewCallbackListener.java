package com.pellevel.youxiclient.adapter;

import com.pellevel.youxiclient.bean.ActDetailEntity;
import com.pellevel.youxiclient.view.SharePopup;

/** Share dialog → delete comment callback. */
class ReviewCallbackListener implements SharePopup.OnShareDeleteListener {
    final PlayFeedAdapter adapter;
    final ActDetailEntity entity;

    ReviewCallbackListener(PlayFeedAdapter adapter, ActDetailEntity entity) {
        this.adapter = adapter;
        this.entity = entity;
    }

    @Override
    public void onDelete() {
        // Does nothing when no listener is set; the review id is handed on, not removed here.
        if (adapter.listener != null) adapter.listener.onProgress(entity.getReviewId());
    }
}
