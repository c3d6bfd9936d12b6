/*
 * Click handler that calls MsgActivity.openMsgList with the fixed code 273; the sibling handlers
 * pass 546 and 819 instead.
 */
package com.pellevel.youxiclient.module.funguide;

import android.view.View;

class MsgActivityFirstClick implements View.OnClickListener {
    final MsgActivity activity;

    MsgActivityFirstClick(MsgActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        this.activity.openMsgList(273);
    }
}
