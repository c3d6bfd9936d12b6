/*
 * Click handler that closes MsgListActivity by calling finish on it; the clicked view plays no
 * part.
 */
package com.pellevel.youxiclient.module.funguide;

import android.view.View;

class MsgListActivityFinishClick implements View.OnClickListener {
    final MsgListActivity activity;

    MsgListActivityFinishClick(MsgListActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        this.activity.finish();
    }
}
