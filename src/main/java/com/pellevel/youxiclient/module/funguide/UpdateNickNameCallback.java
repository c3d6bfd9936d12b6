/*
 * Handles the server reply to a nickname change, closing the progress dialog in every outcome and
 * updating the stored preferences and fragment state only on success.
 */
package com.pellevel.youxiclient.module.funguide;

import android.view.View;

import com.google.gson.Gson;
import com.pellevel.youxiclient.R;
import com.pellevel.youxiclient.bean.BaseResponse;
import com.pellevel.youxiclient.util.LogUtils;
import com.pellevel.youxiclient.util.ProgressDialogUtil;
import com.pellevel.youxiclient.util.SharedPreferenceUtil;
import com.pellevel.youxiclient.util.okhttp.callback.StringCallback;

import okhttp3.Request;

/**
 * Nickname save reply. On 200 the new name is stored as the user's and becomes the saved name,
 * and the field leaves edit mode; any other code shows the server's text and keeps editing.
 */
class UpdateNickNameCallback extends StringCallback {
    final FunguideFragment fragment;
    /**
     * The name that was sent, captured when the request was made, so a success stores exactly that
     * value even if the field has changed since.
     */
    final String nickName;

    UpdateNickNameCallback(FunguideFragment fragment, String nickName) {
        this.fragment = fragment;
        this.nickName = nickName;
    }

    @Override
    public void onResponse(Object response) {
        // Dismissed before parsing so the dialog closes whatever the code.
        ProgressDialogUtil.dismissProgress();
        LogUtils.e("FunguideFragment", (String) response);
        BaseResponse bean = new Gson().fromJson((String) response, BaseResponse.class);
        if (bean.getStatus().getErrorCode() == 200) {
            // Written to the USERINFO preferences as userName so later screens read the new name.
            SharedPreferenceUtil.getInstance("USERINFO").saveStringData("userName", nickName);
            fragment.savedNickName = nickName;
            // Hiding confirm, showing the edit icon, and disabling and unfocusing the field
            // together return the header to its read-only look.
            fragment.confirmText.setVisibility(View.GONE);
            fragment.editNameImage.setVisibility(View.VISIBLE);
            fragment.userNameEdit.setEnabled(false);
            fragment.userNameEdit.clearFocus();
            fragment.showToast("修改昵称成功");
        } else {
            fragment.showToast(bean.getStatus().getErrorText());
        }
    }

    @Override
    public void onError(Request request, Exception e) {
        // On a network failure the field stays editable, so the user can confirm again.
        ProgressDialogUtil.dismissProgress();
        fragment.showToast(fragment.getString(R.string.has_false));
    }
}
