/*
 * Handles the reply to the login-password check. Success opens the payment-password screen for a
 * result, code 1200 reports a wrong password, and any other code shows the server's error text. A
 * transport error shows a generic string resource.
 */
package com.pellevel.youxiclient.module.savemember;

import android.content.Intent;
import android.widget.Toast;

import com.google.gson.Gson;
import com.pellevel.youxiclient.R;
import com.pellevel.youxiclient.bean.VerifyBean;
import com.pellevel.youxiclient.util.LogUtils;
import com.pellevel.youxiclient.util.okhttp.callback.StringCallback;

import okhttp3.Request;

class VerifyCallback extends StringCallback {
    final VerifyLoginPswActivity activity;

    VerifyCallback(VerifyLoginPswActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Request request, Exception e) {
        activity.showToast(activity.getString(R.string.has_false));

    }

    @Override
    public void onResponse(String response) {
        handleResponse(response);
    }

    public void handleResponse(String response) {
        LogUtils.e("VerifyLoginPswActivity", response);
        VerifyBean bean = new Gson().fromJson(response, VerifyBean.class);
        switch (bean.getStatus().getErrorCode()) {
            case 200:
                // Started for a result under request code 546, so the RESULT_OK that
                // SetSavePayPswActivity sets on success comes back to this activity. This activity
                // is not finished here.
                activity.startActivityForResult(new Intent(activity, SetSavePayPswActivity.class), 546);
                break;
            case 1200:
                activity.showToast("密码错误");
                break;
            default:
                Toast.makeText(activity, bean.getStatus().getErrorText(), Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
