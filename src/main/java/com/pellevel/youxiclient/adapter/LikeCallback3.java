/*
 * Handles a like reply for a comment row in the detail list. When the parsed LikeBean status code
 * is 200, it sets the item's ifLike flag, shows the liked icon and returns early. Every other
 * code, including 401, falls through to a failure toast. This callback keeps no count and opens no
 * login screen.
 */
package com.pellevel.youxiclient.adapter;

import com.pellevel.youxiclient.R;
import com.pellevel.youxiclient.callback.NetworkCallback;
import com.pellevel.youxiclient.bean.DeatailBean;
import com.pellevel.youxiclient.bean.LikeBean;
import com.pellevel.youxiclient.util.GsonUtils;
import com.pellevel.youxiclient.util.Show_ToastUtil;

import okhttp3.Request;

class LikeCallback3 implements NetworkCallback {
    final DeatailAdapter adapter;
    final DeatailBean.DeatailBeanItem item;
    final DeatailAdapter.CommentHolder holder;

    LikeCallback3(DeatailAdapter adapter, DeatailBean.DeatailBeanItem item, DeatailAdapter.CommentHolder holder) {
        this.adapter = adapter;
        this.item = item;
        this.holder = holder;
    }

    @Override
    public void onRequest(int requestCode, Request request) {
    }

    @Override
    public void onMessage(int requestCode, String result) {
        if (GsonUtils.fromJson(result, LikeBean.class).getStatus().getErrorCode() == 200) {
            this.item.ifLike = true;
            this.holder.likeImage.setImageResource(R.drawable.icon_like_new);
            return;
        }
        Show_ToastUtil.show(this.adapter.context, "点赞失败");
    }
}
