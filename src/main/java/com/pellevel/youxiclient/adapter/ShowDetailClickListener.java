/*
 * Opens the detail screen when a review row's show-detail text is tapped, passing tag 1, the bean
 * and its position to openDetail.
 */
package com.pellevel.youxiclient.adapter;

import android.view.View;

import com.pellevel.youxiclient.entity.EvaluateBean.BodyBean.ListBean;

class ShowDetailClickListener implements View.OnClickListener {
	final ReviewListAdapter adapter;
	final ListBean bean;
	final int position;
	ShowDetailClickListener(ReviewListAdapter adapter, ListBean bean, int position) {
		this.adapter = adapter;
		this.bean = bean;
		this.position = position;
	}

	@Override public void onClick(View view) {
		adapter.openDetail(1, bean, position);
	}
}
