/*
 * Handles the reply to a password change from NewUpdatePswActivity by parsing it as
 * UpdatePasswordResponse and reading its status fields directly. Code 200 shows the server's
 * message and closes the screen, while 1213145 and 401 go to the re-login handling without a
 * toast. Any other code shows the server's message and keeps the screen open for another try. The
 * progress dialog is dismissed on every path.
 */
package com.pellevel.youxiclient.module.funguide;

import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;
import com.pellevel.youxiclient.bean.UpdatePasswordResponse;
import com.pellevel.youxiclient.util.ProgressDialogUtil;
import com.pellevel.youxiclient.util.okhttp.callback.StringCallback;

import okhttp3.Request;

class UpdatePswCallback extends StringCallback {
    final NewUpdatePswActivity activity;
    UpdatePswCallback(NewUpdatePswActivity activity) { this.activity = activity; }
    @Override public void onError(Request request, Exception e) {
        ProgressDialogUtil.dismissProgress();
    }

    @Override public void onResponse(Object response) { handleUpdatePsw(((String) response)); }

    public void handleUpdatePsw(String response) {
        ProgressDialogUtil.dismissProgress();
        Log.d("TAG", response);
        UpdatePasswordResponse passwordResponse = new Gson().fromJson(response, UpdatePasswordResponse.class);
        switch (passwordResponse.status.errorCode) {
            default:
                Toast.makeText(activity.getApplicationContext(), passwordResponse.status.errorText, Toast.LENGTH_SHORT).show();
                return;
            case 200:
                // The toast is built on the application context, which outlives the activity
                // finished on the next line.
                Toast.makeText(activity.getApplicationContext(), passwordResponse.status.errorText, Toast.LENGTH_SHORT).show();
                activity.finish();
                break;
            case 1213145:
            case 401:
                activity.loginOverDueOrOtherDevLogin(passwordResponse.status.errorCode, 1638);
                break;
        }
    }
}
