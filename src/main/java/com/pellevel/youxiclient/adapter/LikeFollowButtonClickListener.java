/*
 * Handles a click on the follow toggle of a followed-user row by asking to confirm the unfollow.
 */
package com.pellevel.youxiclient.adapter;

import android.app.Activity;
import android.view.View;

import com.pellevel.youxiclient.view.AlertPopup;

class LikeFollowButtonClickListener implements View.OnClickListener {
    final LikeListAdapter adapter;
    final int position;
    final LikeListAdapter.FollowViewHolder holder;

    LikeFollowButtonClickListener(LikeListAdapter adapter, int position, LikeListAdapter.FollowViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    /**
     * There is no state check, since every row in this list stands for a user being followed. Each
     * click opens the "Confirm unfollowing %s?" popup with the user's name and avatar.
     */
    @Override
    public void onClick(View v) {

        // already follow
        AlertPopup.showPopup((Activity) adapter.context, String.format("确定取消对%s的关注？", adapter.follows.get(position).getFollowedUserName()), "取消关注",
                adapter.follows.get(position).getFollowedUserPic(), new LikeCancelConfirmListener(this));

    }
}
