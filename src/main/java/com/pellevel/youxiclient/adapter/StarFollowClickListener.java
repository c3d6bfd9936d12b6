/*
 * Handles taps on a star's follow button, choosing by the row's current relationCount. A followed
 * star (count 1) gets a confirmation popup whose listener later calls cancelFollow, while any
 * other value starts a follow. Following needs a token, so a null or empty token opens
 * NewLoginActivity for a result with request code 8738 instead of calling addFollow.
 */
package com.pellevel.youxiclient.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.pellevel.youxiclient.module.login.NewLoginActivity;
import com.pellevel.youxiclient.util.Utils;
import com.pellevel.youxiclient.view.AlertPopup;

class StarFollowClickListener implements View.OnClickListener {
    final RecommendStarAdapter adapter;
    final int position;
    final RecommendStarAdapter.StarViewHolder holder;

    StarFollowClickListener(RecommendStarAdapter adapter, int position, RecommendStarAdapter.StarViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (adapter.stars.get(position).relationCount == 1) {
            AlertPopup.showPopup((Activity) adapter.context, String.format("确定取消对%s的关注？", adapter.stars.get(position).userName),
                    "取消关注", adapter.stars.get(position).avatarPictureUrl, new UnfollowConfirmListener2(StarFollowClickListener.this));
        } else {
            // follow
            if (Utils.getUsrToken() == null || Utils.getUsrToken().equals("")) {
                Intent loginInt = new Intent(adapter.context, NewLoginActivity.class);
                ((Activity) adapter.context).startActivityForResult(loginInt, 8738);
            } else {
                // The holder's followButton is passed so that the callback can select it when the
                // server answers 200.
                adapter.addFollow(adapter.stars.get(position), holder.followButton);
            }
        }
    }
}
