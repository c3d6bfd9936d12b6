/*
 * Click handler that asks NewIntegralActivity to show its exchange confirmation through
 * showExchangeConfirm; the clicked view is not used.
 */
package com.pellevel.youxiclient.module.funguide;

import android.view.View;

class NewIntegralActivitySecondClick implements View.OnClickListener {
    final NewIntegralActivity activity;

    NewIntegralActivitySecondClick(NewIntegralActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        this.activity.showExchangeConfirm();
    }
}
