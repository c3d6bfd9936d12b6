package com.pellevel.youxiclient.module.me;

import android.view.View;
import android.widget.PopupWindow;

/** A tap on the dimmed area around the log-out popup closes it. */
class PopupDismissListener implements View.OnClickListener {
    final MyInformation_Activity activity;
    final PopupWindow popup;

    PopupDismissListener(MyInformation_Activity activity, PopupWindow popup) {
        this.activity = activity;
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.dismiss();
    }
}
