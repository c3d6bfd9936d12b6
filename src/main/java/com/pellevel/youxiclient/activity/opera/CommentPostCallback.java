/*
 * Handles the reply to posting a short comment on OperaDetailNativeActivity. On success and on
 * error alike, the send bar is hidden, the normal bottom bar is shown again and the comment box is
 * cleared with its default hint restored. A parsed LikeBean then decides between a refresh, the
 * activity's login-expiry handling, or a toast with the server's error text.
 */
package com.pellevel.youxiclient.activity.opera;

import android.view.View;
import android.widget.Toast;

import com.google.gson.Gson;
import com.pellevel.youxiclient.bean.LikeBean;
import com.pellevel.youxiclient.util.LogUtils;
import com.pellevel.youxiclient.util.okhttp.callback.StringCallback;

import okhttp3.Request;

class CommentPostCallback extends StringCallback {
    final OperaDetailNativeActivity activity;
    CommentPostCallback(OperaDetailNativeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        handleCommentPostResponse((String) response);
    }

    @Override
    public void onError(Request request, Exception e) {
        activity.sendLayout.setVisibility(View.GONE);
        activity.bottomLayout.setVisibility(View.VISIBLE);
        activity.commentEdit.setHint("我的短评");
        activity.commentEdit.setText("");
    }

    public void handleCommentPostResponse(String response) {
        // The input reset runs before parsing, so the send bar closes whatever error code comes
        // back.
        activity.sendLayout.setVisibility(View.GONE);
        activity.bottomLayout.setVisibility(View.VISIBLE);
        activity.commentEdit.setHint("我的短评");
        activity.commentEdit.setText("");
        LogUtils.e("OperaDetailNativeActivity", response);
        LikeBean likeBean = new Gson().fromJson(response, LikeBean.class);
        switch (likeBean.getStatus().getErrorCode()) {
            case 200:
                activity.onHeaderRefresh(activity.refreshView);
                break;
            case 1213145:
                // Only 1213145 goes to login handling here; any other non-200 code, 401 included,
                // falls through to the error toast.
                activity.loginOverDueOrOtherDevLogin(likeBean.getStatus().getErrorCode(), 4370);
                break;
            default:
                Toast.makeText(activity, likeBean.getStatus().getErrorText(), Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
