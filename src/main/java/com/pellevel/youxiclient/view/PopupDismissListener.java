/*
 * Restores the host activity window's alpha to 1 when an AlertPopup is dismissed, undoing the 0.3
 * dimming its constructor applied.
 */
package com.pellevel.youxiclient.view;

import android.view.WindowManager;
import android.widget.PopupWindow;

class PopupDismissListener implements PopupWindow.OnDismissListener {
    final AlertPopup popup;

    PopupDismissListener(AlertPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onDismiss() {
        WindowManager.LayoutParams lp = popup.activity.getWindow().getAttributes();
        lp.alpha = 1f;
        popup.activity.getWindow().setAttributes(lp);
    }
}
