/*
 * Clicking runs AdministerActivity's share method, the same action AdministerWebViewClient
 * triggers for its intercepted URL.
 */
package com.pellevel.youxiclient.activity;

import android.view.View;

/**
 * Holds the activity only so that clicks can call its share method.
 */
class RetryClickListener implements View.OnClickListener {

    final AdministerActivity activity;

    RetryClickListener(AdministerActivity administerActivity) {
        this.activity = administerActivity;
    }

    @Override
    public void onClick(View v) {
        activity.share();
    }
}
