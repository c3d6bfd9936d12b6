/*
 * Handles the like-status reply for DeatailActivity's current item.
 */
package com.pellevel.youxiclient.activity.playcircle;

import com.pellevel.youxiclient.R;
import com.pellevel.youxiclient.bean.UserLikeBean;
import com.pellevel.youxiclient.callback.NetworkCallback;
import com.pellevel.youxiclient.util.GsonUtils;
import com.pellevel.youxiclient.util.LogUtils;

import okhttp3.Request;

class DetailLikeCallback implements NetworkCallback {
    final DeatailActivity activity;

    DetailLikeCallback(DeatailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRequest(int requestId, Request request) {

    }

    @Override
    public void onMessage(int requestId, String message) {
        LogUtils.e("data", "daata" + message);
        UserLikeBean body = GsonUtils.fromJson(message, UserLikeBean.class);
        // If the server says the item is already liked, only the icon and the item's like flag are
        // updated; otherwise the activity's addLike runs.
        if (body.getBody().getItem().isIsLiked()) {
            activity.likeImage.setImageResource(R.drawable.icon_like_new);
            activity.currentItem.setLike(true);
        } else {
            activity.addLike();
        }
    }
}
