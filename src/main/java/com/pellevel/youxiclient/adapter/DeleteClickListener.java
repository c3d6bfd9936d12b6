/*
 * Asks the user to confirm deleting one review. A tap shows an AlertPopup with its title hidden,
 * and only its DeleteConfirmListener goes on to delete.
 */
package com.pellevel.youxiclient.adapter;

import android.app.Activity;
import android.view.View;

import com.pellevel.youxiclient.entity.EvaluateBean.BodyBean.ListBean;
import com.pellevel.youxiclient.view.AlertPopup;

class DeleteClickListener implements View.OnClickListener {
	final ReviewListAdapter adapter;
	final ListBean bean;

	DeleteClickListener(ReviewListAdapter adapter, ListBean bean) {
		this.adapter = adapter;
		this.bean = bean;
	}

	@Override public void onClick(View view) {
		// The cast needs the adapter's context to be an Activity; any other context throws
		// ClassCastException here.
		AlertPopup alertPopup = new AlertPopup((Activity) adapter.context,
				"", "确定删除", "", new DeleteConfirmListener(this));
		alertPopup.hideTitle();
		alertPopup.show();
	}
}
