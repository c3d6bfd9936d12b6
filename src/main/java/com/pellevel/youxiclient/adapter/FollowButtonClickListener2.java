/*
 * Click handler for a recommended user's follow button. A followed user (relationCount 1) gets an
 * AlertPopup asking to confirm the unfollow, with UnfollowConfirmListener as its confirm action; a
 * user not yet followed is followed at once through RecommendFriendAdapter's toggle helper, but
 * only when a user token exists, else a not-logged-in toast appears.
 */
package com.pellevel.youxiclient.adapter;

import android.view.View;

import com.pellevel.youxiclient.R;
import com.pellevel.youxiclient.util.Show_ToastUtil;
import com.pellevel.youxiclient.util.Utils;
import com.pellevel.youxiclient.view.AlertPopup;

class FollowButtonClickListener2 implements View.OnClickListener {

    final RecommendFriendAdapter adapter;
    final int position;
    final RecommendFriendAdapter.FriendViewHolder holder;

    FollowButtonClickListener2(RecommendFriendAdapter adapter, int position, RecommendFriendAdapter.FriendViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (adapter.recommendStars.get(position).relationCount == 1) {  // show confirm dialog
            AlertPopup unfollowDialog = new AlertPopup(adapter.activity, String.format("确定取消对%s的关注？", adapter.recommendStars.get(position).userName),
                    "取消关注", adapter.recommendStars.get(position).avatarPictureUrl, new UnfollowConfirmListener(this));
            // With no avatar URL the popup shows the default small head drawable instead.
            if(Utils.isNullOrEmpty(adapter.recommendStars.get(position).avatarPictureUrl)){
                unfollowDialog.showHeadIcon();
                unfollowDialog.loadHeadIcon(R.drawable.icon_default_head_small2);
            }
            unfollowDialog.show();
        } else {
            // An empty or missing token counts as logged out, so no request is sent.
            if(!Utils.isNullOrEmpty(Utils.getUsrToken())){
                RecommendFriendAdapter.accessToggleFollow(adapter, position, holder.followButton);
            } else {
                Show_ToastUtil.show(adapter.activity, "您还没有登录...");
            }
        }
    }
}
