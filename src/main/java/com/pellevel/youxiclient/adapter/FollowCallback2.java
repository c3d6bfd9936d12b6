/*
 * Processes the string reply to a follow or unfollow request for a detail item. The item's
 * relationCount picks the toast wording and decides the new state. onResponse casts the raw
 * response to String and passes it to handleResponse. handleResponse parses a BaseResponse, closes
 * the progress dialog and switches on the error code. onError shows a failure toast that matches
 * the current state and also closes the dialog.
 */
package com.pellevel.youxiclient.adapter;

import android.widget.Button;
import android.widget.Toast;

import com.google.gson.Gson;
import com.pellevel.youxiclient.bean.BaseResponse;
import com.pellevel.youxiclient.bean.DeatailBean;
import com.pellevel.youxiclient.util.LogUtils;
import com.pellevel.youxiclient.util.ProgressDialogUtil;
import com.pellevel.youxiclient.util.Show_ToastUtil;
import com.pellevel.youxiclient.util.okhttp.callback.StringCallback;

import okhttp3.Request;

class FollowCallback2 extends StringCallback {
    final DeatailAdapter adapter;
    final DeatailBean.DeatailBeanItem item;
    final Button button;

    FollowCallback2(DeatailAdapter adapter, DeatailBean.DeatailBeanItem item, Button button) {
        this.adapter = adapter;
        this.item = item;
        this.button = button;
    }

    @Override
    public void onResponse(Object response) {
        handleResponse((String) response);
    }

    @Override
    public void onError(Request request, Exception e) {
        // relationCount still holds the state from before the request, so 1 here means the failed
        // call was an unfollow.
        if (this.item.relationCount == 1) {
            Show_ToastUtil.show(this.adapter.context, "取消关注失败");
        } else {
            Show_ToastUtil.show(this.adapter.context, "关注失败");
        }
        e.printStackTrace();
        ProgressDialogUtil.dismissProgress();
    }

    public void handleResponse(String responseString) {
        BaseResponse mStatusBean = new Gson().fromJson(responseString, BaseResponse.class);
        // The dialog is closed before the switch, so every branch, including the session and
        // default ones, ends with no dialog showing.
        ProgressDialogUtil.dismissProgress();
        LogUtils.e("RecommendFriendAdapter", responseString);
        switch (mStatusBean.getStatus().getErrorCode()) {
            case 200:
                if (this.item.relationCount == 1) {
                    Show_ToastUtil.show(this.adapter.context, "取消关注成功");
                    // The state flips: 1 becomes 0, and any other value becomes 1. The button is
                    // then redrawn from the new value and the whole list is refreshed.
                    this.item.relationCount = 0;
                } else {
                    Show_ToastUtil.show(this.adapter.context, "关注成功");
                    this.item.relationCount = 1;
                }
                this.adapter.updateFollowButton(this.button, this.item.relationCount);
                this.adapter.notifyDataSetChanged();
                break;
            case 401:
            case 1213145:
                // Session problems are handed to the adapter's listener
                if (this.adapter.listener != null) {
                    // 2022 is passed as the action code with the server's code as its argument.
                    // When no listener is set, nothing visible happens for these codes.
                    this.adapter.listener.onAction(2022, mStatusBean.getStatus().getErrorCode());
                }
                break;
            default:
                // For any other code, the server's own error text is shown as a short toast.
                Toast.makeText(this.adapter.context, mStatusBean.getStatus().getErrorText(), Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
