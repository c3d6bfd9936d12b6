/*
 * Opens the forgot-password screen from the login-password verification screen when tapped. The
 * verification activity is not finished here, so it stays on the back stack underneath.
 */
package com.pellevel.youxiclient.module.savemember;

import android.content.Intent;
import android.view.View;

import com.pellevel.youxiclient.module.login.NewForgetPswActivity;

class ForgetPswClickListener implements View.OnClickListener {//忘记登录密码监听
    final VerifyLoginPswActivity activity;

    ForgetPswClickListener(VerifyLoginPswActivity activity) {
        this.activity = activity;
    }

    //忘记登录密码
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, NewForgetPswActivity.class);
        activity.startActivity(intent);
    }
}
