/*
 * Handles the avatar upload reply for UserSetActivity. The JSON status code picks one of three
 * paths. On success the new picture is shown and saved. Two session codes hand over to the
 * activity's login handling. Any other code shows the server's error text. The progress dialog is
 * dismissed first on both the reply path and the error path, so a failed request does not leave it
 * on screen.
 */
package com.pellevel.youxiclient.module.me;

import android.net.Uri;
import android.widget.Toast;

import com.google.gson.Gson;
import com.pellevel.youxiclient.bean.UpdateAvatarPictureResponse;
import com.pellevel.youxiclient.util.ProgressDialogUtil;
import com.pellevel.youxiclient.util.SharedPreferenceUtil;
import com.pellevel.youxiclient.util.okhttp.callback.StringCallback;

import okhttp3.Request;

/**
 * Shows and stores the avatar address the gateway gives the uploaded picture.
 */
class UploadAvatarCallback extends StringCallback {
    /**
     * Screen whose avatar view, toast context and login handling the reply uses.
     */
    final UserSetActivity activity;

    UploadAvatarCallback(UserSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        // The base class hands over an Object; the cast assumes the body arrives as a String.
        handleResponse((String) response);
    }

    @Override
    public void onError(Request request, Exception e) {
        ProgressDialogUtil.dismissProgress();
    }

    public void handleResponse(String response) {
        ProgressDialogUtil.dismissProgress();
        UpdateAvatarPictureResponse res = new Gson().fromJson(response, UpdateAvatarPictureResponse.class);
        switch (res.status.errorCode) {
            case 200:
                String url = res.body.item.avatarPictureUrl;
                // The address is shown at once and also written to the USERINFO preferences under
                // avatarPictureUrl, so later reads of that key get the new picture.
                activity.avatarView.setImageURI(Uri.parse(url));
                SharedPreferenceUtil.getInstance("USERINFO").saveStringData("avatarPictureUrl", url);
                Toast.makeText(activity, "头像已更新", Toast.LENGTH_SHORT).show();
                break;
            case 401:
            case 1213145:
                // Codes 401 and 1213145 share this branch and pass their own code along with 1638.
                activity.loginOverDueOrOtherDevLogin(res.status.errorCode, 1638);
                break;
            default:
                Toast.makeText(activity, res.status.errorText, Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
