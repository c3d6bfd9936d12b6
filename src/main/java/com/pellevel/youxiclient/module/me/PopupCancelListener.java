/*
 * Click handler that only dismisses the popup it was given, leaving the stored login and the
 * activity as they are.
 */
package com.pellevel.youxiclient.module.me;

import android.view.View;
import android.widget.PopupWindow;

/** Cancels the log-out popup. */
class PopupCancelListener implements View.OnClickListener {
    final MyInformation_Activity activity;
    final PopupWindow popup;

    PopupCancelListener(MyInformation_Activity activity, PopupWindow popup) {
        this.activity = activity;
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.dismiss();
    }
}
