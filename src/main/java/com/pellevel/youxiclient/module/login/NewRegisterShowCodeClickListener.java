/*
 * Click handler that makes the activity's remainView visible. It never hides the view again, so
 * repeated clicks change nothing.
 */
package com.pellevel.youxiclient.module.login;

import android.view.View;

class NewRegisterShowCodeClickListener implements View.OnClickListener {
    final NewRegisterActivity activity;

    NewRegisterShowCodeClickListener(NewRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.remainView.setVisibility(View.VISIBLE);
    }
}
