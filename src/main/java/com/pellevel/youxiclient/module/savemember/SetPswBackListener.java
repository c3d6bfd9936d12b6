/*
 * Click handler for the pay password screen's left title text; it finishes SetSavePayPswActivity.
 */
package com.pellevel.youxiclient.module.savemember;

import android.view.View;

class SetPswBackListener implements View.OnClickListener {
    private final SetSavePayPswActivity activity;

    SetPswBackListener(SetSavePayPswActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
