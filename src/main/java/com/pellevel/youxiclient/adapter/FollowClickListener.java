/*
 * Handles taps on the follow button in a DeatailAdapter row. When relationCount is 1, it first
 * asks for confirmation in an AlertPopup built from the user's name and avatar, and
 * FollowDialogListener does the toggle. Otherwise it toggles the follow at once if a user token
 * exists, or shows a not-logged-in toast.
 */
package com.pellevel.youxiclient.adapter;

import android.app.Activity;
import android.view.View;

import com.pellevel.youxiclient.R;
import com.pellevel.youxiclient.bean.DeatailBean;
import com.pellevel.youxiclient.util.Show_ToastUtil;
import com.pellevel.youxiclient.util.Utils;
import com.pellevel.youxiclient.view.AlertPopup;

class FollowClickListener implements View.OnClickListener {
	final DeatailAdapter adapter;
	final DeatailBean.DeatailBeanItem item;
	final DeatailAdapter.RecommendHolder holder;

	FollowClickListener(DeatailAdapter adapter, DeatailBean.DeatailBeanItem item, DeatailAdapter.RecommendHolder holder) {
		this.adapter = adapter;
		this.item = item;
		this.holder = holder;
	}

	@Override public void onClick(View view) {
		if (item.relationCount == 1) {
			AlertPopup alertPopup = new AlertPopup((Activity) adapter.context,
					String.format("确定取消对%s的关注？", item.userName), "取消关注", item.avatarPictureUrl, new FollowDialogListener(this));
			// A null or empty avatar URL makes the popup show its head icon, filled from a default
			// drawable.
			if (Utils.isNullOrEmpty(item.avatarPictureUrl)) {
				alertPopup.showHeadIcon();
				alertPopup.loadHeadIcon(R.drawable.icon_default_head_small2);
			}
			alertPopup.show();
		} else if (!Utils.isNullOrEmpty(Utils.getUsrToken())) {
			// Passing the holder's button lets toggleFollow update that exact view.
			adapter.toggleFollow(holder.followButton, item);
		} else {
			Show_ToastUtil.show(adapter.context, "您还没有登录...");
		}
	}
}
