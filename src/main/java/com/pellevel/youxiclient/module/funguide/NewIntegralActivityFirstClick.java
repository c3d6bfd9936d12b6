/*
 * Click handler that calls NewIntegralActivity.showComingSoon for any click; nothing else is
 * started or requested.
 */
package com.pellevel.youxiclient.module.funguide;

import android.view.View;

class NewIntegralActivityFirstClick implements View.OnClickListener {
    final NewIntegralActivity activity;

    NewIntegralActivityFirstClick(NewIntegralActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        this.activity.showComingSoon();
    }
}
