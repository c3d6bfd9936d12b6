/*
 * Handles the server reply to an avatar upload; the progress dialog is closed on every path, and
 * only an errorCode of 200 changes the stored or displayed picture.
 */
package com.pellevel.youxiclient.module.funguide;

import com.google.gson.Gson;
import com.pellevel.youxiclient.R;
import com.pellevel.youxiclient.bean.UpdateAvatarPictureResponse;
import com.pellevel.youxiclient.util.ImageLoadUtils;
import com.pellevel.youxiclient.util.LogUtils;
import com.pellevel.youxiclient.util.ProgressDialogUtil;
import com.pellevel.youxiclient.util.SharedPreferenceUtil;
import com.pellevel.youxiclient.util.okhttp.callback.StringCallback;

import okhttp3.Request;

/**
 * Avatar upload reply. On 200 the new picture URL is stored as the user's and shown; any other
 * code shows the server's text.
 */
class UploadAvatarCallback extends StringCallback {
    final FunguideFragment fragment;

    UploadAvatarCallback(FunguideFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object response) {
        // Closed first, before parsing, so the dialog is gone whatever the reply holds.
        ProgressDialogUtil.dismissProgress();
        LogUtils.e("FunguideFragment", (String) response);
        UpdateAvatarPictureResponse bean = new Gson().fromJson((String) response, UpdateAvatarPictureResponse.class);
        if (bean.status.errorCode == 200) {
            // The URL is saved to USERINFO before it is loaded, so anything reading
            // avatarPictureUrl later gets the new picture rather than the old one.
            SharedPreferenceUtil.getInstance("USERINFO").saveStringData("avatarPictureUrl", bean.body.item.avatarPictureUrl);
            // setHeadUrl loads the returned URL into the fragment's userImage view.
            ImageLoadUtils.setHeadUrl(fragment.getActivity(), bean.body.item.avatarPictureUrl, fragment.userImage);
            fragment.showToast("修改头像成功");
        } else {
            fragment.showToast(bean.status.errorText);
        }
    }

    @Override
    public void onError(Request request, Exception e) {
        // On a network error the old avatar stays and a generic failure message is shown.
        ProgressDialogUtil.dismissProgress();
        fragment.showToast(fragment.getString(R.string.has_false));
    }
}
