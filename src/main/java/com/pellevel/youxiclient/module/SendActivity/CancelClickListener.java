/*
 * Handles the popup's cancel button by dismissing the popup only, leaving the photo selection as
 * it was.
 */
package com.pellevel.youxiclient.module.SendActivity;

import android.view.View;

class CancelClickListener implements View.OnClickListener {

	final PublishedActivity.SelectPopupWindow popup;
	final PublishedActivity activity;
	
	 CancelClickListener(PublishedActivity.SelectPopupWindow popup,
			PublishedActivity activity) {
		this.popup = popup;
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {				
		popup.dismiss();
	}
	  
}
