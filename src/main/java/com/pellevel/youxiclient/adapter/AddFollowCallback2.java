/*
 * Handles the server reply to a follow request sent by RecommendStarAdapter.addFollow. onResponse
 * passes the raw text to handleResponse, which parses it with Gson into a BaseResponse and
 * branches on the status error code. Codes 401 and 1213145 go to the adapter's re-login path with
 * request code 8738. Code 200 marks the star as followed in both the button and the bean, and any
 * other code toasts the server's error text.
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

class AddFollowCallback2 extends StringCallback {
    final RecommendStarAdapter adapter;
    final ImageView avatarView;
    final GetRecommendStarListResponse.RecommendStarBean star;

    AddFollowCallback2(RecommendStarAdapter adapter, ImageView avatarView, GetRecommendStarListResponse.RecommendStarBean star) {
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
        BaseResponse baseResponse=new Gson().fromJson(result,BaseResponse.class);
        switch (baseResponse.getStatus().getErrorCode()) {
            case 401:
            case 1213145:
                adapter.handleAuthError(baseResponse.getStatus().getErrorCode(), 8738);
                break;
            case 200:
                BusProvider.getInstance().post(new OnUpdateMyInfoEvent());
                Utils.onFollowStateChange(Utils.ADD_FOLLOW);
                adapter.setFollowState(avatarView, true);
                // Setting relationCount to 1 matters beyond this view: getView reselects the
                // button from it on the next bind, and StarFollowClickListener reads it to take
                // the unfollow path on the next tap.
                star.relationCount = 1;
                break;
            default:
                Toast.makeText(adapter.context, baseResponse.getStatus().getErrorText(), Toast.LENGTH_SHORT).show();
                break;
        }

    }

}
