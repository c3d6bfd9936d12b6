/*
 * Closes AdministerActivity when the view it is attached to is clicked, typically a back or close
 * control.
 */
package com.pellevel.youxiclient.activity;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
    final AdministerActivity activity;

    FinishClickListener(AdministerActivity administerActivity) {
        this.activity = administerActivity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
