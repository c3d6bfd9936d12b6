/*
 * Handles the server's reply to an unfollow sent from LikeListAdapter. The reply is parsed from
 * JSON as a BaseResponse and handled by its status error code. On success it updates the icon and
 * notifies the adapter's FollowListener. Unlike the fans callback, it keeps no record, so the list
 * data is not changed here.
 */
package com.pellevel.youxiclient.adapter;

import android.widget.ImageView;

import com.google.gson.Gson;
import com.pellevel.youxiclient.bean.BaseResponse;
import com.pellevel.youxiclient.event.OnUpdateMyInfoEvent;
import com.pellevel.youxiclient.util.BusProvider;
import com.pellevel.youxiclient.util.LogUtils;
import com.pellevel.youxiclient.util.Utils;
import com.pellevel.youxiclient.util.okhttp.callback.StringCallback;

import okhttp3.Request;

class LikeCancelFollowCallback extends StringCallback {
    final LikeListAdapter adapter;
    final ImageView stateView;

    LikeCancelFollowCallback(LikeListAdapter adapter, ImageView stateView) {
        this.adapter = adapter;
        this.stateView = stateView;
    }

    @Override
    public void onError(Request request, Exception e) {
    }

    @Override
    public void onResponse(String response) {
        handleResponse(response);
    }

    /**
     * Status 200 completes the unfollow. Both 401 and 1213145 open the login screen with request
     * code 291. Any other code shows the server's errorText through the adapter's toast helper.
     */
    public void handleResponse(String response) {
        LogUtils.e("LikeListAdapter", response);
        BaseResponse baseResponse = new Gson().fromJson(response, BaseResponse.class);
        switch (baseResponse.getStatus().getErrorCode()) {
            case 200:
                // Posts an OnUpdateMyInfoEvent, reports CANCEL_FOLLOW to
                // Utils.onFollowStateChange, deselects the icon and shows "Unfollowed".
                BusProvider.getInstance().post(new OnUpdateMyInfoEvent());
                Utils.onFollowStateChange(Utils.CANCEL_FOLLOW);
                adapter.setFollowState(stateView, false);
                adapter.showToast("取消关注");
                // The listener is optional; without one, the list is only redrawn by the icon
                // change.
                if (adapter.listener != null) {
                    adapter.listener.onUnfollowed();
                }
                break;
            case 401:
            case 1213145:
                adapter.redirectToLogin(baseResponse.getStatus().getErrorCode(), 291);
                break;
            default:
                adapter.showToast(baseResponse.getStatus().getErrorText());
                break;
        }

    }

}
