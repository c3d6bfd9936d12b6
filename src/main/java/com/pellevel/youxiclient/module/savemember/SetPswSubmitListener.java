/*
 * Click handler for the set button; it runs SetSavePayPswActivity.submit, which validates every
 * field before any request.
 */
package com.pellevel.youxiclient.module.savemember;

import android.view.View;

class SetPswSubmitListener implements View.OnClickListener {
    private final SetSavePayPswActivity activity;

    SetPswSubmitListener(SetSavePayPswActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.submit();
    }
}
