package com.pellevel.youxiclient.module.funguide;

import android.view.View;

/**
 * Finishes NewUpdatePswActivity without submitting when its close view is clicked.
 */
class UpdatePswCloseListener implements View.OnClickListener {
    final NewUpdatePswActivity activity;
    UpdatePswCloseListener(NewUpdatePswActivity activity) {
        this.activity = activity;
    }
    @Override public void onClick(View view) { activity.finish(); }
}
