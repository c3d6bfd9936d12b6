/*
 * Click handler for MsgFragment; it differs from LogisticsClickListener only in the number passed
 * to openMsgList.
 */
package com.pellevel.youxiclient.module.funguide;

import android.view.View;

/**
 * 点赞/评论 row: opens those messages.
 */
class LikeClickListener implements View.OnClickListener {
    final MsgFragment fragment;

    LikeClickListener(MsgFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.openMsgList(273);
    }
}
