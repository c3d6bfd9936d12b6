/*
 * Handles the server's reply to a follow request sent by FansListAdapter.addFollow. It keeps the
 * adapter, the row's follow icon and the fan record from when the request was sent, so a success
 * can update both the screen and the model. The reply is parsed from JSON as a BaseResponse and
 * handled by its status error code.
 */
package com.pellevel.youxiclient.adapter;

import android.widget.ImageView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.pellevel.youxiclient.bean.BaseResponse;
import com.pellevel.youxiclient.entity.GetUserFansBean;
import com.pellevel.youxiclient.event.OnUpdateMyInfoEvent;
import com.pellevel.youxiclient.util.BusProvider;
import com.pellevel.youxiclient.util.LogUtils;
import com.pellevel.youxiclient.util.Utils;
import com.pellevel.youxiclient.util.okhttp.callback.StringCallback;

import okhttp3.Request;

class AddFollowCallback extends StringCallback {
    /**
     * Gives access to the adapter's context, setFollowState and redirectToLogin.
     */
    final FansListAdapter adapter;
    final ImageView stateView;
    final GetUserFansBean.BodyBean.ListBean user;

    AddFollowCallback(FansListAdapter adapter, ImageView stateView, GetUserFansBean.BodyBean.ListBean user) {
        this.adapter = adapter;
        this.stateView = stateView;
        this.user = user;
    }

    @Override
    public void onError(Request request, Exception e) {
    }

    @Override
    public void onResponse(String response) {
        handleResponse(response);
    }

    /**
     * Branches on status.errorCode. 200 completes the follow. Both 401 and 1213145 open the login
     * screen with request code 291. Any other code shows the server's errorText in a short toast.
     */
    public void handleResponse(String response) {

        LogUtils.e("TAG", response);
        BaseResponse baseResponse = new Gson().fromJson(response, BaseResponse.class);
        switch (baseResponse.getStatus().getErrorCode()) {
            case 200:
                // On success, posts an OnUpdateMyInfoEvent and reports ADD_FOLLOW to
                // Utils.onFollowStateChange. It then selects the icon and sets the fan's flag, so
                // the next getView draws the row as followed too.
                BusProvider.getInstance().post(new OnUpdateMyInfoEvent());
                Utils.onFollowStateChange(Utils.ADD_FOLLOW);
                adapter.setFollowState(stateView, true);
                user.setIfFollow(true);
                break;
            case 401:
            case 1213145:
                adapter.redirectToLogin(baseResponse.getStatus().getErrorCode(), 291);
                break;
            default:
                Toast.makeText(adapter.context, baseResponse.getStatus().getErrorText(), Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
