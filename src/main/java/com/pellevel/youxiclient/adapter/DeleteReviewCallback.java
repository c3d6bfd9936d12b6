/*
 * Handles the server reply to a delete-review request. On status 200 it posts an
 * OnReviewRemoveEvent on the shared bus, removes the bean from the adapter's list and refreshes
 * the list. Any other code shows the server's error text as a toast.
 */
package com.pellevel.youxiclient.adapter;

import com.pellevel.youxiclient.bean.LikeBean;
import com.pellevel.youxiclient.entity.EvaluateBean.BodyBean.ListBean;
import com.pellevel.youxiclient.event.OnReviewRemoveEvent;
import com.pellevel.youxiclient.callback.NetworkCallback;
import com.pellevel.youxiclient.util.BusProvider;
import com.pellevel.youxiclient.util.GsonUtils;
import com.pellevel.youxiclient.util.Show_ToastUtil;

import okhttp3.Request;

class DeleteReviewCallback implements NetworkCallback {
	final ReviewListAdapter adapter;
	final ListBean bean;
	DeleteReviewCallback(ReviewListAdapter adapter, ListBean bean) {
		this.adapter = adapter;
		this.bean = bean;
	}
	@Override public void onRequest(int requestCode, Request request) {}
	@Override public void onMessage(int requestCode, String msg) {
		LikeBean likeBean = GsonUtils.fromJson(msg, LikeBean.class);
		if (likeBean.getStatus().getErrorCode() == 200) {
			BusProvider.getInstance().post(new OnReviewRemoveEvent());
			// List.remove(Object) drops the first element equal to the bean, and the caller's list
			// changes too, because the adapter holds that same list.
			adapter.reviews.remove(bean);
			adapter.notifyDataSetChanged();
		} else {
			Show_ToastUtil.show(adapter.context, likeBean.getStatus().getErrorText());
		}
	}
}
