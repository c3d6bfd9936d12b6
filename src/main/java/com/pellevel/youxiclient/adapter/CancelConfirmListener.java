/*
 * Receives the answer to the unfollow confirmation popup opened by FollowButtonClickListener:
 * choosing an option cancels the follow, and dismissing does nothing.
 */
package com.pellevel.youxiclient.adapter;

import com.pellevel.youxiclient.view.AlertPopup;

class CancelConfirmListener implements AlertPopup.OnAlertActionListener {
    final FollowButtonClickListener parent;


    CancelConfirmListener(FollowButtonClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onOptionSelected(int index) {
        // The option index is ignored. The fan is read from the adapter list at the stored
        // position when the option is chosen, not when the popup opened.
        parent.adapter.cancelFollow(parent.adapter.users.get(parent.position), parent.holder.followStateView);
    }
}
