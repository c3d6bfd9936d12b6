/*
 * Click handler for a recommended-user row's name: it opens that user's profile through the owning
 * DeatailAdapter.
 */
package com.pellevel.youxiclient.adapter;

import android.view.View;

import com.pellevel.youxiclient.bean.DeatailBean;

class UserClickListener implements View.OnClickListener {

	private final DeatailAdapter owner;

	private final DeatailBean.DeatailBeanItem item;

	UserClickListener(DeatailAdapter owner, DeatailBean.DeatailBeanItem item) {
		this.owner = owner;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		// Passes userId, not publishUserId, so the recommended user's profile opens.
		owner.openUserProfile(item.userId);
	}
}
