/*
 * Opens the detail screen for one review when its comment area is tapped, passing tag 1, the
 * review bean and its list position to openDetail.
 */
package com.pellevel.youxiclient.adapter;

import android.view.View;

import com.pellevel.youxiclient.entity.EvaluateBean.BodyBean.ListBean;

class CommentClickListener implements View.OnClickListener {
	final ReviewListAdapter adapter;
	final ListBean bean;
	final int position;
	CommentClickListener(ReviewListAdapter adapter, ListBean bean, int position) {
		this.adapter = adapter;
		this.bean = bean;
		this.position = position;
	}

	@Override public void onClick(View view) {
		adapter.openDetail(1, bean, position);
	}
}
