/*
 * Handles the popup's album button: it opens PhotoSertActivity to browse albums, not for a result,
 * and then dismisses the popup.
 */
package com.pellevel.youxiclient.module.SendActivity;

import android.content.Intent;
import android.view.View;

class PhotoAlbumClickListener implements View.OnClickListener {
	final PublishedActivity.SelectPopupWindow popup;
	final PublishedActivity activity;

	PhotoAlbumClickListener(PublishedActivity.SelectPopupWindow popup, PublishedActivity activity) {
		this.popup = popup;
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, PhotoSertActivity.class);
		activity.startActivity(intent);
		popup.dismiss();
	}

}
