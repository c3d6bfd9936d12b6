/*
 * Every tap calls openMsgList on the owning MsgFragment with the fixed value 546; the tapped view
 * itself is not read.
 */
package com.pellevel.youxiclient.module.funguide;

import android.view.View;

/**
 * 系统消息 row: opens the system messages.
 */
class SystemMsgClickListener implements View.OnClickListener {
    final MsgFragment fragment;

    SystemMsgClickListener(MsgFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.openMsgList(546);
    }
}
