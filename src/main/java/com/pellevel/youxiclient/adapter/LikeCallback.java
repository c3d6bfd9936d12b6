/*
 * Handles the server reply to an add-like request for one review row. On status 200 it marks the
 * bean liked, raises its like count by one, and redraws the count and icon in the holder. Any
 * other code shows a short failure toast.
 */
package com.pellevel.youxiclient.adapter;

import android.widget.Toast;

import com.pellevel.youxiclient.R;
import com.pellevel.youxiclient.bean.LikeBean;
import com.pellevel.youxiclient.entity.EvaluateBean.BodyBean.ListBean;
import com.pellevel.youxiclient.callback.NetworkCallback;
import com.pellevel.youxiclient.util.GsonUtils;

import okhttp3.Request;

class LikeCallback implements NetworkCallback {
	final ReviewListAdapter adapter;
	final ListBean bean;
	final ReviewListAdapter.ViewHolder holder;
	LikeCallback(ReviewListAdapter adapter, ListBean bean, ReviewListAdapter.ViewHolder holder) {
		this.adapter = adapter;
		this.bean = bean;
		this.holder = holder;
	}
	@Override public void onRequest(int requestCode, Request request) {}
	@Override public void onMessage(int requestCode, String msg) {
		LikeBean likeBean = GsonUtils.fromJson(msg, LikeBean.class);
		if (likeBean.getStatus().getErrorCode() == 200) {
			bean.setLike(true);
			// Example: a count of 7 becomes 8 in the bean first, then the text reads "8". Keeping
			// the bean updated makes later rebinds agree with the screen.
			bean.setLikeNum(bean.getLikeNum()+1);
			holder.likeNumTxt.setText(bean.getLikeNum()+"");
			holder.likeImg.setImageResource(R.drawable.icon_like_new);
		} else {
			Toast.makeText(adapter.context, "点赞失败", Toast.LENGTH_SHORT).show();
		}
	}
}
