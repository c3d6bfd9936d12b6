/*
 * Connects an AlertPopup to NewIntegralActivity: picking any option calls tryExchange whatever the
 * option id, while cancelling leaves the activity untouched.
 */
package com.pellevel.youxiclient.module.funguide;

import com.pellevel.youxiclient.view.AlertPopup;

class NewIntegralActivityListener implements AlertPopup.OnAlertActionListener {
    final NewIntegralActivity activity;

    NewIntegralActivityListener(NewIntegralActivity activity) {
        this.activity = activity;
    }

    @Override // com.pellevel.youxiclient.view.AlertPopup.OnAlertActionListener
    public void onOptionSelected(int optionID) {
        this.activity.tryExchange();
    }

    @Override // com.pellevel.youxiclient.view.AlertPopup.OnAlertActionListener
    public void onCancel() {
    }
}
