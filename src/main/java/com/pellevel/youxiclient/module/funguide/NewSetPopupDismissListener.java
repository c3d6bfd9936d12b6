/*
 * When clicked, closes only the popup window given at construction. The activity that owns the
 * popup stays open.
 */
package com.pellevel.youxiclient.module.funguide;

import android.view.View;
import android.widget.PopupWindow;

class NewSetPopupDismissListener implements View.OnClickListener {
    final NewSetActivity activity;
    final PopupWindow window;
    NewSetPopupDismissListener(NewSetActivity activity, PopupWindow window) {
        this.activity = activity;
        this.window = window;
    }
    @Override public void onClick(View view) { window.dismiss(); }
}
