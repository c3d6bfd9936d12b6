/*
 * Routes an avatar tap to a profile screen. If the loaded current user's id matches the review
 * author's id as text, it opens MeNewActivity; otherwise it opens OtherUserNewActivity with the
 * author's id under OtherUserId.
 */
package com.pellevel.youxiclient.adapter;

import android.content.Intent;
import android.view.View;

import com.pellevel.youxiclient.entity.EvaluateBean.BodyBean.ListBean;
import com.pellevel.youxiclient.module.funguide.MeNewActivity;
import com.pellevel.youxiclient.module.funguide.OtherUserNewActivity;

class UserClickListener2 implements View.OnClickListener {
	final ReviewListAdapter adapter;
	final ListBean bean;
	UserClickListener2(ReviewListAdapter adapter, ListBean bean) {
		this.adapter = adapter;
		this.bean = bean;
	}

	@Override public void onClick(View view) {
		// The ids are compared as strings, so a userId of "42" matches a getUserId of 42. A null
		// currentUser always leads to the other-user screen.
		if (adapter.currentUser != null && adapter.currentUser.userId.equals(bean.getUserId() + "")) {
			Intent intent = new Intent(adapter.context, MeNewActivity.class);
			adapter.context.startActivity(intent);
		} else {
			Intent intent = new Intent(adapter.context, OtherUserNewActivity.class);
			intent.putExtra("OtherUserId", bean.getUserId());
			adapter.context.startActivity(intent);
		}
	}
}
