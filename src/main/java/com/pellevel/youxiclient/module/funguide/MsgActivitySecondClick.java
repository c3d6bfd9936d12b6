/*
 * Click handler that calls MsgActivity.openMsgList with the fixed code 546; the sibling handlers
 * use 273 and 819 for the other choices.
 */
package com.pellevel.youxiclient.module.funguide;

import android.view.View;

class MsgActivitySecondClick implements View.OnClickListener {
    final MsgActivity activity;

    MsgActivitySecondClick(MsgActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        this.activity.openMsgList(546);
    }
}
