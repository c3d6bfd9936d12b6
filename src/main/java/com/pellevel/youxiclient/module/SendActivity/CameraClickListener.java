/*
 * Handles the popup's camera button: it starts the activity's camera capture and then dismisses
 * the popup.
 */
package com.pellevel.youxiclient.module.SendActivity;

import android.view.View;

class CameraClickListener implements View.OnClickListener {
	final PublishedActivity.SelectPopupWindow popup;
	final PublishedActivity activity;

	CameraClickListener(PublishedActivity.SelectPopupWindow popup, PublishedActivity activity) {
		this.popup = popup;
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.openCamera();
		popup.dismiss();
	}

}
