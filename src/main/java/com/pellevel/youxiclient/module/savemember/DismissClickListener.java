/*
 * Closes the dialog held in MemberActivity's dialog field when clicked; that field must be
 * non-null by then.
 */
package com.pellevel.youxiclient.module.savemember;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
    private final MemberActivity activity;

    DismissClickListener(MemberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.dialog.dismiss();
    }
}
