/*
 * Carries out a confirmed deletion: choosing an option in the popup calls deleteReview for the
 * parent's bean, and cancelling does nothing.
 */
package com.pellevel.youxiclient.adapter;

import com.pellevel.youxiclient.view.AlertPopup;

class DeleteConfirmListener implements AlertPopup.OnAlertActionListener {
	final DeleteClickListener parent;
	DeleteConfirmListener(DeleteClickListener parent) {
		this.parent = parent;
	}

	@Override public void onOptionSelected(int tag) {
		parent.adapter.deleteReview(parent.bean);
	}

	@Override public void onCancel() {

	}
}
