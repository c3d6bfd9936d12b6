/*
 * Resets the host activity window's alpha to 1 when a SharePopup closes, undoing the 0.3 dimming
 * its constructor applied, and logs an error-level line each time.
 */
package com.pellevel.youxiclient.view;

import android.util.Log;
import android.view.WindowManager;
import android.widget.PopupWindow;

class SharePopupDismissListener implements PopupWindow.OnDismissListener {
    final SharePopup popup;
    SharePopupDismissListener(SharePopup popup) { this.popup = popup; }
    @Override
    public void onDismiss() {
    	Log.e("*********", "setListener- setOnDismissListener");
        WindowManager.LayoutParams lp = popup.activity.getWindow().getAttributes();
        lp.alpha = 1f;
        popup.activity.getWindow().setAttributes(lp);
    }
}
