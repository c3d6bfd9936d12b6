/*
 * Handles the reply to an unfollow request sent by RecommendStarAdapter.cancelFollow, in the same
 * way as the follow callback: the reply text is parsed with Gson into a BaseResponse and its
 * status error code picks the branch. Codes 401 and 1213145 trigger the adapter's re-login with
 * request code 8738. Code 200 clears the follow state and shows a fixed toast, and any other code
 * toasts the server's error text.
 */
package com.pellevel.youxiclient.adapter;

import android.widget.ImageView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.pellevel.youxiclient.bean.BaseResponse;
import com.pellevel.youxiclient.bean.GetRecommendStarListResponse;
import com.pellevel.youxiclient.event.OnUpdateMyInfoEvent;
import com.pellevel.youxiclient.util.BusProvider;
import com.pellevel.youxiclient.util.LogUtils;
import com.pellevel.youxiclient.util.Utils;
import com.pellevel.youxiclient.util.okhttp.callback.StringCallback;

import okhttp3.Request;

class CancelFollowCallback2 extends StringCallback {
    final RecommendStarAdapter adapter;
    final ImageView avatarView;
    final GetRecommendStarListResponse.RecommendStarBean star;

    CancelFollowCallback2(RecommendStarAdapter adapter, ImageView avatarView, GetRecommendStarListResponse.RecommendStarBean star) {
        this.adapter = adapter;
        this.avatarView = avatarView;
        this.star = star;
    }


    @Override
    public void onError(Request request, Exception e) {

    }

    @Override
    public void onResponse(String response) {
        handleResponse(response);
    }

    public void handleResponse(String result) {
        LogUtils.e("TAG", result);
        BaseResponse baseResponse=new Gson().fromJson(result, BaseResponse.class);
        switch (baseResponse.getStatus().getErrorCode()) {
            case 401:
            case 1213145:
                adapter.handleAuthError(baseResponse.getStatus().getErrorCode(), 8738);
                break;
            case 200:
                BusProvider.getInstance().post(new OnUpdateMyInfoEvent());
                Utils.onFollowStateChange(Utils.CANCEL_FOLLOW);
                adapter.setFollowState(avatarView, false);
                // Resetting relationCount to 0 makes the next getView show the button unselected,
                // and it makes the next tap take the follow path instead of the confirmation
                // popup.
                star.relationCount = 0;
                Toast.makeText(adapter.context, "取消关注", Toast.LENGTH_SHORT).show();
                break;
            default:
                Toast.makeText(adapter.context, baseResponse.getStatus().getErrorText(), Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
