/*
 * Closes the registration screen when the attached view is clicked, by finishing the
 * NewRegisterActivity it was given.
 */
package com.pellevel.youxiclient.module.login;

import android.view.View;

class BackClickListener implements View.OnClickListener {

    final NewRegisterActivity activity;

    BackClickListener(NewRegisterActivity activity) {
        this.activity = activity;

    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }

}
