package com.pellevel.youxiclient.module.funguide;

import android.view.View;

/**
 * Forwards the click to NewUpdatePswActivity.submitPsw; all the submit logic lives in the
 * activity.
 */
class UpdatePswSubmitListener implements View.OnClickListener {
    final NewUpdatePswActivity activity;
    UpdatePswSubmitListener(NewUpdatePswActivity activity) {
        this.activity = activity;
    }
    @Override public void onClick(View view) { activity.submitPsw(); }
}
