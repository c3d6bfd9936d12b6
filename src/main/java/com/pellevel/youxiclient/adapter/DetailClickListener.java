/*
 * Opens the detail screen when a review's content text is tapped, handing openDetail tag 1, the
 * bean and the row position.
 */
package com.pellevel.youxiclient.adapter;

import android.view.View;

import com.pellevel.youxiclient.entity.EvaluateBean.BodyBean.ListBean;

class DetailClickListener implements View.OnClickListener {
	final ReviewListAdapter adapter;
	final ListBean bean;
	final int position;
	DetailClickListener(ReviewListAdapter adapter, ListBean bean, int position) {
		this.adapter = adapter;
		this.bean = bean;
		this.position = position;
	}

	@Override public void onClick(View view) {
		adapter.openDetail(1, bean, position);
	}
}
