/*
 * Runs the unfollow once the popup is confirmed: any option value sends cancelFollow for the
 * owner's star and button, while cancelling does nothing.
 */
package com.pellevel.youxiclient.adapter;

import com.pellevel.youxiclient.view.AlertPopup;

class UnfollowConfirmListener2 implements AlertPopup.OnAlertActionListener {
    final StarFollowClickListener owner;

    UnfollowConfirmListener2(StarFollowClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onOptionSelected(int option) {
        owner.adapter.cancelFollow(owner.adapter.stars.get(owner.position), owner.holder.followButton);
    }

    @Override
    public void onCancel() {

    }
}
