/*
 * Runs the unfollow after the user confirms it in the popup. The token is checked again at that
 * point, so the follow is toggled only with a non-empty token; otherwise a not-logged-in toast
 * appears. Cancelling does nothing.
 */
package com.pellevel.youxiclient.adapter;

import com.pellevel.youxiclient.util.Show_ToastUtil;
import com.pellevel.youxiclient.util.Utils;
import com.pellevel.youxiclient.view.AlertPopup;

class FollowDialogListener implements AlertPopup.OnAlertActionListener {
	final FollowClickListener parent;
	FollowDialogListener(FollowClickListener parent) {
		this.parent = parent;
	}

	@Override public void onOptionSelected(int tag) {
		if (!Utils.isNullOrEmpty(Utils.getUsrToken())) {
			parent.adapter.toggleFollow(parent.holder.followButton, parent.item);
		} else {
			Show_ToastUtil.show(parent.adapter.context, "您还没有登录...");
		}
	}

	@Override public void onCancel() {}
}
