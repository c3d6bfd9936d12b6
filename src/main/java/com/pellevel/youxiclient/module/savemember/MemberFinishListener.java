/*
 * Click handler that finishes MemberActivity, closing the member screen when its view is tapped.
 */
package com.pellevel.youxiclient.module.savemember;

import android.view.View;

class MemberFinishListener implements View.OnClickListener {
    private final MemberActivity activity;

    MemberFinishListener(MemberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
