/*
 * Head-icon tap handler for FriendHeadIconView: it opens the bean's user profile through the
 * adapter's openProfile, the same path a tap on the name takes, so both targets behave alike.
 */
package com.pellevel.youxiclient.adapter;

import com.pellevel.youxiclient.bean.GetRecommendStarListResponse;
import com.pellevel.youxiclient.widget.FriendHeadIconView;

class HeadIconClickListener implements  FriendHeadIconView.HeadIconOnclickListener {

    final RecommendFriendAdapter adapter;
    final GetRecommendStarListResponse.RecommendStarBean bean;

    HeadIconClickListener(RecommendFriendAdapter adapter, GetRecommendStarListResponse.RecommendStarBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onClick() {
        adapter.openProfile(bean.userId);
    }
}
