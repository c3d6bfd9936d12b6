/*
 * Receives the answer to the unfollow confirmation popup opened by LikeFollowButtonClickListener:
 * choosing an option cancels the follow, and dismissing does nothing.
 */
package com.pellevel.youxiclient.adapter;

import com.pellevel.youxiclient.view.AlertPopup;

class LikeCancelConfirmListener implements AlertPopup.OnAlertActionListener {
    final LikeFollowButtonClickListener parent;


    LikeCancelConfirmListener(LikeFollowButtonClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onOptionSelected(int index) {
        // The option index is ignored. The followed user is re-read from the adapter's list at the
        // stored position when the option is chosen.
        parent.adapter.cancelFollow(parent.adapter.follows.get(parent.position), parent.holder.followStateView);
    }
}
