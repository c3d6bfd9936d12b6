/*
 * Opens the detail screen when the ranked review block of a mode 3 row is tapped, passing tag 1,
 * the bean and the row position to openDetail.
 */
package com.pellevel.youxiclient.adapter;

import android.view.View;

import com.pellevel.youxiclient.entity.EvaluateBean.BodyBean.ListBean;

class ReviewClickListener implements View.OnClickListener {
	final ReviewListAdapter adapter;
	final ListBean bean;
	final int position;
	ReviewClickListener(ReviewListAdapter adapter, ListBean bean, int position) {
		this.adapter = adapter;
		this.bean = bean;
		this.position = position;
	}

	@Override public void onClick(View view) {
		adapter.openDetail(1, bean, position);
	}
}
