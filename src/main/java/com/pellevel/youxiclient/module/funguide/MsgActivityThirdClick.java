/*
 * Click handler that calls MsgActivity.openMsgList with the fixed code 819; the sibling handlers
 * use 273 and 546 for the other choices.
 */
package com.pellevel.youxiclient.module.funguide;

import android.view.View;

class MsgActivityThirdClick implements View.OnClickListener {
    final MsgActivity activity;

    MsgActivityThirdClick(MsgActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        this.activity.openMsgList(819);
    }
}
