/*
 * Confirm action of the unfollow popup from FollowButtonClickListener2: choosing any option sends
 * the toggle request for the parent's row if a user token exists, otherwise shows a not-logged-in
 * toast; cancel does nothing.
 */
package com.pellevel.youxiclient.adapter;

import com.pellevel.youxiclient.util.Show_ToastUtil;
import com.pellevel.youxiclient.util.Utils;
import com.pellevel.youxiclient.view.AlertPopup;

class UnfollowConfirmListener implements AlertPopup.OnAlertActionListener {

    final FollowButtonClickListener2 parent;

    UnfollowConfirmListener(FollowButtonClickListener2 parent) {
        this.parent = parent;
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onOptionSelected(int optionType) {
        if(!Utils.isNullOrEmpty(Utils.getUsrToken())){
            RecommendFriendAdapter.accessToggleFollow(parent.adapter, parent.position, parent.holder.followButton);
        } else {
            Show_ToastUtil.show(parent.adapter.activity, "您还没有登录...");
        }
    }
}
