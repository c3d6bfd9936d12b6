/*
 * Opens the profile of the user held in the bound RecommendStarBean when a name is tapped, through
 * the adapter's openProfile, which picks own or other profile.
 */
package com.pellevel.youxiclient.adapter;

import android.view.View;

import com.pellevel.youxiclient.bean.GetRecommendStarListResponse;

class FriendNameClickListener implements View.OnClickListener {

    final RecommendFriendAdapter adapter;
    final GetRecommendStarListResponse.RecommendStarBean bean;

    FriendNameClickListener(RecommendFriendAdapter adapter, GetRecommendStarListResponse.RecommendStarBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        adapter.openProfile(bean.userId);
    }
}
