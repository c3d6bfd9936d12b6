/*
 * Back action for the terms screen's title bar: clicking the left image just finishes the
 * activity.
 */
package com.pellevel.youxiclient.module.me;

import android.view.View;

final class AgreementBackListener implements View.OnClickListener {
    final AgreementActivity activity;

    AgreementBackListener(final AgreementActivity activity) {
        this.activity = activity;
    }

    public void onClick(final View v) {
        activity.finish();
    }
}
