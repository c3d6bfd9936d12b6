/*
 * Handles the reply to a follow or unfollow request for one row of RecommendFriendAdapter. It
 * reads the row's relationCount, which still holds the state from before the request, to pick the
 * message, and on success flips that field, restyles the button and redraws the list. Auth-related
 * codes go to the adapter's listener; other failures show the server's text.
 */
package com.pellevel.youxiclient.adapter;

import android.widget.Button;
import android.widget.Toast;

import com.google.gson.Gson;
import com.pellevel.youxiclient.bean.BaseResponse;
import com.pellevel.youxiclient.util.LogUtils;
import com.pellevel.youxiclient.util.ProgressDialogUtil;
import com.pellevel.youxiclient.util.Show_ToastUtil;
import com.pellevel.youxiclient.util.okhttp.callback.StringCallback;

import okhttp3.Request;

class FollowCallback extends StringCallback {

    final RecommendFriendAdapter adapter;
    final int position;
    final Button followButton;

    FollowCallback(RecommendFriendAdapter adapter, int position, Button followButton) {
        this.adapter = adapter;
        this.position = position;
        this.followButton = followButton;
    }

    @Override
    public void onResponse(Object response) {
        parseResponse((String)response);
    }

    @Override
    public void onError(Request request, Exception e) {
        // relationCount 1 means the request was an unfollow, so the unfollow failure text is
        // shown.
        if (adapter.recommendStars.get(position).relationCount == 1) {
            Show_ToastUtil.show(adapter.activity, "取消关注失败");
        } else {
            Show_ToastUtil.show(adapter.activity, "关注失败");
        }
        e.printStackTrace();
        ProgressDialogUtil.dismissProgress();
    }

    public void parseResponse(String json) {
        BaseResponse baseResponse = (new Gson()).fromJson(json, BaseResponse.class);
        // Closes the progress dialog opened by toggleFollow before any branch runs, so it closes
        // whatever the status code.
        ProgressDialogUtil.dismissProgress();
        LogUtils.e("RecommendFriendAdapter", json);
        switch (baseResponse.getStatus().getErrorCode()) {
            case 200:
                if (adapter.recommendStars.get(position).relationCount == 1) {
                    Show_ToastUtil.show(adapter.activity, "取消关注成功");
                    // Flipping the local value makes the next click send the opposite request.
                    adapter.recommendStars.get(position).relationCount = 0;
                } else {
                    Show_ToastUtil.show(adapter.activity, "关注成功");
                    adapter.recommendStars.get(position).relationCount = 1;
                }
                RecommendFriendAdapter.accessUpdateFollowButton(adapter, followButton, adapter.recommendStars.get(position).relationCount);
                adapter.notifyDataSetChanged();
                break;
            case 401:
            case 1213145:
                if(adapter.listener!=null){
                    // The listener gets action 2022 and the status code as its single extra
                    // argument.
                    adapter.listener.onFollowResult(2022, baseResponse.getStatus().getErrorCode());
                }
                break;
            default:
                Toast.makeText(adapter.activity, baseResponse.getStatus().getErrorText(), Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
