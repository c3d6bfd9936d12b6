package com.pellevel.youxiclient.module.me;

import com.google.gson.Gson;
import com.pellevel.youxiclient.R;
import com.pellevel.youxiclient.bean.UserLikeBean;
import com.pellevel.youxiclient.util.LogUtils;
import com.pellevel.youxiclient.util.okhttp.callback.StringCallback;

/**
 * Shows whether the user likes the activity. On open (init) that is all; after a tap on the like
 * button an activity not yet liked is liked, a liked one only gets a toast.
 */
class LikeStatusCallback extends StringCallback {
    final MyActivityDetailsActivity activity;
    final boolean init;

    LikeStatusCallback(MyActivityDetailsActivity activity, boolean init) {
        this.activity = activity;
        this.init = init;
    }

    @Override
    public void onResponse(Object response) {
        handleResponse((String) response);
    }

    public void handleResponse(String response) {
        LogUtils.e("MyActivityDetailsActivity", response);
        UserLikeBean res = new Gson().fromJson(response, UserLikeBean.class);
        switch (res.getStatus().getErrorCode()) {
            case 200:
                boolean liked = res.getBody().getItem().isIsLiked();
                activity.likeButton.setImageResource(liked ? R.drawable.icon_like_new : R.drawable.icon_nolike_new);
                if (!init) {
                    if (liked) {
                        activity.showToast("您已经赞过了");
                    } else {
                        activity.likeActivity();
                    }
                }
                break;
            case 401:
            case 1213145:
                activity.loginOverDueOrOtherDevLogin(res.getStatus().getErrorCode(), 1638);
                break;
        }
    }
}
