/*
 * Restores the host activity's window to full opacity when the share popup closes, undoing the
 * dimming SharePopupWindow applies when it is built.
 */
package com.pellevel.youxiclient.view;

import android.util.Log;
import android.view.WindowManager;
import android.widget.PopupWindow;

class ShareDismissListener implements PopupWindow.OnDismissListener {
	final SharePopupWindow dialog;

	ShareDismissListener(SharePopupWindow popupWindow) {
		dialog = popupWindow;
	}

	@Override
	public void onDismiss() {
		Log.e("*********", "setListener- setOnDismissListener");
		// activity透明度设置
		WindowManager.LayoutParams lp = dialog.activity.getWindow().getAttributes();
		// Alpha 1 is fully opaque; the popup set it to 0.3.
		lp.alpha = 1f;
		dialog.activity.getWindow().setAttributes(lp);
	}
}
