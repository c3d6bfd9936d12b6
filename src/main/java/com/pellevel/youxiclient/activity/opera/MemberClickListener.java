/*
 * Opens MemberActivity from TicKetSelectActivity when clicked, with no extras and without
 * finishing the ticket screen, so the user comes back to it afterwards.
 */
package com.pellevel.youxiclient.activity.opera;

import android.content.Intent;
import android.view.View;

import com.pellevel.youxiclient.module.savemember.MemberActivity;

class MemberClickListener implements View.OnClickListener {
    final TicKetSelectActivity activity;
    MemberClickListener(TicKetSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent(activity, MemberActivity.class));
    }
}
