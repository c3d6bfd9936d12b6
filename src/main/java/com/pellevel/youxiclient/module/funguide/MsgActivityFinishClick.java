/*
 * Click handler that closes MsgActivity by calling its finish method; the clicked view is ignored,
 * so any view may share it.
 */
package com.pellevel.youxiclient.module.funguide;

import android.view.View;

class MsgActivityFinishClick implements View.OnClickListener {
    final MsgActivity activity;

    MsgActivityFinishClick(MsgActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        this.activity.finish();
    }
}
