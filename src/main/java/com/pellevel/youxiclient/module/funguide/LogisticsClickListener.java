/*
 * Click handler that passes 819 to MsgFragment.openMsgList; LikeClickListener passes 273 to the
 * same method.
 */
package com.pellevel.youxiclient.module.funguide;

import android.view.View;

/**
 * 物流 row: opens the logistics messages.
 */
class LogisticsClickListener implements View.OnClickListener {
    final MsgFragment fragment;

    LogisticsClickListener(MsgFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.openMsgList(819);
    }
}
