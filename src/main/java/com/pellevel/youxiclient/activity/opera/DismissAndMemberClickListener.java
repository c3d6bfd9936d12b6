/*
 * Closes the activity's dialog and then opens MemberActivity with no extras when clicked.
 * Dismissing first means the dialog is no longer showing over the detail screen when the user
 * returns to it.
 */
package com.pellevel.youxiclient.activity.opera;

import android.content.Intent;
import android.view.View;

import com.pellevel.youxiclient.module.savemember.MemberActivity;

class DismissAndMemberClickListener implements View.OnClickListener {
    final OperaDetailNativeActivity activity;
    DismissAndMemberClickListener(OperaDetailNativeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.dialog.dismiss();
        activity.startActivity(new Intent(activity, MemberActivity.class));
    }
}
