/*
 * Dismisses the popup window passed in at construction when clicked. The settings activity stays
 * open, so the user remains on that screen.
 */
package com.pellevel.youxiclient.module.funguide;

import android.view.View;
import android.widget.PopupWindow;

class NewSetPopupCancelListener implements View.OnClickListener {
    final NewSetActivity activity;
    final PopupWindow window;
    NewSetPopupCancelListener(NewSetActivity activity, PopupWindow window) {
        this.activity = activity;
        this.window = window;
    }
    @Override public void onClick(View view) { window.dismiss(); }
}
