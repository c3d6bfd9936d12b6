package com.pellevel.youxiclient.module.operanews;

import android.view.View;

import com.pellevel.youxiclient.view.SharePopupWindow;

class ShareClickListener implements View.OnClickListener {

    final OperaNewsDetailActivity activity;

    ShareClickListener(OperaNewsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The share link is newsUrl + newsId + "&visit=true". The title and picture come from
        // newsDetail, so a tap before the detail is loaded does nothing.
        if (activity.newsDetail == null) {
            return;
        }
        SharePopupWindow.show(activity,
                activity.newsDetail.getBody().getItem().getTitle(),
                activity.newsUrl + activity.newsId + "&visit=true",
                "玩主戏剧，国内首个戏剧掌上社区", activity.newsDetail.getBody().getItem().getSharePictureUrl());
    }
}
