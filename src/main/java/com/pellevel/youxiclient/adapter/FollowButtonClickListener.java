/*
 * Handles a click on a fan row's follow toggle, choosing between follow and unfollow from the fan
 * record at the stored position.
 */
package com.pellevel.youxiclient.adapter;

import android.app.Activity;
import android.view.View;

import com.pellevel.youxiclient.view.AlertPopup;

class FollowButtonClickListener implements View.OnClickListener {
    final FansListAdapter adapter;
    final int position;
    final FansListAdapter.FansViewHolder holder;

    FollowButtonClickListener(FansListAdapter adapter, int position, FansListAdapter.FansViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // Following starts at once. Unfollowing first asks "Confirm unfollowing %s?" with the
        // user's avatar, and only proceeds when CancelConfirmListener gets an option.
        if (adapter.users.get(position).isIfFollow()) {
            // already follow
            AlertPopup.showPopup((Activity) adapter.context, String.format("确定取消对%s的关注？", adapter.users.get(position).getUserName()), "取消关注",
                    adapter.users.get(position).getUserPic(), new CancelConfirmListener(this));
        } else {
            // click to follow
            adapter.addFollow(adapter.users.get(position), holder.followStateView);
        }
    }
}
