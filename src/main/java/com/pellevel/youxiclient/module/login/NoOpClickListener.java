/*
 * Click listener that keeps a NewRegisterActivity reference but ignores every click, for views
 * whose taps should do nothing.
 */
package com.pellevel.youxiclient.module.login;

import android.view.View;

class NoOpClickListener implements View.OnClickListener {

    final NewRegisterActivity activity;

    NoOpClickListener(NewRegisterActivity activity) {
        this.activity = activity;

    }

    @Override
    public void onClick(View view) {
        // Left empty for no-op behavior
    }

}
