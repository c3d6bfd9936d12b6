/*
 * Opens the share popup for a review on tap, passing its title, detail URL, content and an empty
 * last argument. The adapter's context must be an Activity for the cast.
 */
package com.pellevel.youxiclient.adapter;

import android.app.Activity;
import android.view.View;

import com.pellevel.youxiclient.entity.EvaluateBean.BodyBean.ListBean;
import com.pellevel.youxiclient.view.SharePopup;

class ShareClickListener implements View.OnClickListener {
	final ReviewListAdapter adapter;
	final ListBean bean;
	ShareClickListener(ReviewListAdapter adapter, ListBean bean) {
		this.adapter = adapter;
		this.bean = bean;
	}

	@Override public void onClick(View view) {
		SharePopup.showShare((Activity) adapter.context, bean.getTitle(),
				bean.getDetailUrl(), bean.getContent(), "");
	}
}
