/*
 * Toggles a review's like on tap. The bean's current liked flag picks the request: a liked review
 * goes to cancelLike and an unliked one to addLike, both with the row's holder for redrawing.
 */
package com.pellevel.youxiclient.adapter;

import android.view.View;

import com.pellevel.youxiclient.entity.EvaluateBean.BodyBean.ListBean;

class LikeClickListener implements View.OnClickListener {
	final ReviewListAdapter adapter;
	final ListBean bean;
	final ReviewListAdapter.ViewHolder holder;
	LikeClickListener(ReviewListAdapter adapter, ListBean bean, ReviewListAdapter.ViewHolder holder) {
		this.adapter = adapter;
		this.bean = bean;
		this.holder = holder;
	}

	@Override public void onClick(View view) {
		if (bean.isLike()) {
			adapter.cancelLike(holder, bean);
		} else {
			adapter.addLike(holder, bean);
		}
	}
}
