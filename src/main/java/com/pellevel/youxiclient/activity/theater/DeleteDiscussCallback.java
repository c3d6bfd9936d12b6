/*
 * Handles the server reply to a delete-comment request from the short comment screen: a failed
 * request only shows a failure toast, while a reply is parsed as a BaseResponse and routed by its
 * status code.
 */
package com.pellevel.youxiclient.activity.theater;

import android.widget.Toast;

import com.google.gson.Gson;
import com.pellevel.youxiclient.bean.BaseResponse;
import com.pellevel.youxiclient.util.okhttp.callback.StringCallback;

import okhttp3.Request;

class DeleteDiscussCallback extends StringCallback {
        final ShortCommentActivity activity;
        DeleteDiscussCallback(ShortCommentActivity activity){
            this.activity=activity;
        }
        @Override
        public void onError(Request request, Exception e) {
            Toast.makeText(activity, "删除失败", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onResponse(Object response) {
            handleDeleteResponse((String) response);
        }

        public void handleDeleteResponse(String jsonStr) {
            final BaseResponse response = new Gson().fromJson(jsonStr, BaseResponse.class);
            // Status 200 shows a success toast and reloads from page 0 through the activity's
            // header refresh; 401 and 1213145 go to the activity's login handling with 35 as the
            // second argument; any other code shows the server's error text.
            switch (response.getStatus().getErrorCode()) {
                case 200:
                    Toast.makeText(activity, "删除成功", Toast.LENGTH_SHORT).show();
                    activity.onHeaderRefresh(activity.shortPulltorefresh);
                    break;
                case 401:
                case 1213145:
                    activity.loginOverDueOrOtherDevLogin(response.getStatus().getErrorCode(), 35);
                    break;
                default:
                    Toast.makeText(activity, response.getStatus().getErrorText(), Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    }
