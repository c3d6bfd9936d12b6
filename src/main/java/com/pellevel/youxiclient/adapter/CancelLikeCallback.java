/*
 * Handles the server reply to a cancel-like request for one review row. On a status code of 200 it
 * clears the bean's liked flag, lowers its like count by one, and redraws the count and the icon
 * in the row's holder. Any other code shows a failure toast.
 */
package com.pellevel.youxiclient.adapter;

import com.pellevel.youxiclient.R;
import com.pellevel.youxiclient.bean.LikeBean;
import com.pellevel.youxiclient.entity.EvaluateBean.BodyBean.ListBean;
import com.pellevel.youxiclient.callback.NetworkCallback;
import com.pellevel.youxiclient.util.GsonUtils;
import com.pellevel.youxiclient.util.Show_ToastUtil;

import okhttp3.Request;

class CancelLikeCallback implements NetworkCallback {
	final ReviewListAdapter adapter;
	final ListBean bean;
	final ReviewListAdapter.ViewHolder holder;
	CancelLikeCallback(ReviewListAdapter adapter, ListBean bean, ReviewListAdapter.ViewHolder holder) {
		this.adapter = adapter;
		this.bean = bean;
		this.holder = holder;
	}

	/**
	 * Nothing happens when the request is sent; only the reply matters.
	 */
	@Override public void onRequest(int requestCode, Request request) {}
	@Override public void onMessage(int requestCode, String msg) {
		LikeBean likeBean = GsonUtils.fromJson(msg, LikeBean.class);
		if (likeBean.getStatus().getErrorCode() == 200) {
			bean.setLike(false);
			// Example: a count of 5 becomes 4 in the bean before the text shows "4", so a later
			// rebind of the row shows the same value.
			bean.setLikeNum(bean.getLikeNum()-1);
			holder.likeNumTxt.setText(bean.getLikeNum()+"");
			holder.likeImg.setImageResource(R.drawable.icon_nolike_new);
		} else {
			Show_ToastUtil.show(adapter.context, "取消失败");
		}
	}
}
