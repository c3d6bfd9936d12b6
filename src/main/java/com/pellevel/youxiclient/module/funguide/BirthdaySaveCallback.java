/*
 * Handles the server's reply to a birthday change for NewSetActivity by parsing the string as a
 * BaseResponse and branching on its error code. Code 200 shows the new birthday, stops the
 * birthday row taking clicks, and stores the value under the "brithday" key in the USERINFO
 * preferences. Codes 1213145 and 401 go to the activity's re-login handling, and any other code
 * shows the server's error text. The progress dialog is dismissed on every path, including a
 * transport error.
 */
package com.pellevel.youxiclient.module.funguide;

import android.util.Log;

import com.google.gson.Gson;
import com.pellevel.youxiclient.bean.BaseResponse;
import com.pellevel.youxiclient.util.ProgressDialogUtil;
import com.pellevel.youxiclient.util.SharedPreferenceUtil;
import com.pellevel.youxiclient.util.okhttp.callback.StringCallback;

import okhttp3.Request;

class BirthdaySaveCallback extends StringCallback {
    final NewSetActivity activity;
    final String birthday;
    BirthdaySaveCallback(NewSetActivity activity, String birthday) {
        this.activity = activity;
        this.birthday = birthday;
    }

    @Override public void onResponse(Object response) { applyBirthday(((String) response)); }

    @Override public void onError(Request request, Exception e) {
        ProgressDialogUtil.dismissProgress();
    }

    public void applyBirthday(String response) {
        ProgressDialogUtil.dismissProgress();
        Log.d("TAG", response);
        BaseResponse baseResponse = new Gson().fromJson(response, BaseResponse.class);
        switch (baseResponse.getStatus().getErrorCode()) {
            default:
                break;
            case 200:
                // The label shows the birthday passed in at construction, not a value taken from
                // the reply.
                activity.birthText.setText(birthday);
                activity.showToast("设置生日成功");
                activity.birthLayout.setClickable(false);
                SharedPreferenceUtil.getInstance("USERINFO").saveStringData("brithday", birthday);
                return;
            case 1213145:
            case 401:
                activity.loginOverDueOrOtherDevLogin(baseResponse
                        .getStatus().getErrorCode(), 291);
                return;
        }
        // Only the default branch reaches this toast, because the 200 and re-login branches return
        // first.
        activity.showToast(baseResponse.getStatus().getErrorText());
    }
}
