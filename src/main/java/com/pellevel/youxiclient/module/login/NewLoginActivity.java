/*
 * Phone-and-password sign-in screen. login validates the two fields, hashes the password with MD5
 * and calls requestLogin, which fills in the push device ID when it is missing and posts the
 * login. That request's callback receives this activity, and fetchUserDetail posts a token to get
 * the user's details. openRegister starts registration for a result, and a result code of 3000
 * makes this screen report RESULT_OK and close. The click listeners created in initViews call back
 * into these methods.
 */
package com.pellevel.youxiclient.module.login;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dorrevex.exception.ArrownockException;
import com.dorrevex.push.AnPush;
import com.pellevel.youxiclient.Constant;
import com.pellevel.youxiclient.R;
import com.pellevel.youxiclient.activity.BaseActivity;
import com.pellevel.youxiclient.util.MD5Util;
import com.pellevel.youxiclient.util.NetUtil;
import com.pellevel.youxiclient.util.ProgressDialogUtil;
import com.pellevel.youxiclient.util.Utils;
import com.pellevel.youxiclient.util.okhttp.OkHttpUtils;
import com.pellevel.youxiclient.util.okhttp.WebInterface;

/**
 * 登录
 */

public class NewLoginActivity extends BaseActivity {

    EditText phoneInput, pswInput;
    TextView forgetPswView, registerView, loginView;
    ImageView returnView, showPswView;

    String tag = NewLoginActivity.class.getSimpleName();

    /**
     * Used only to match the registration result in onActivityResult.
     */
    private final int REQUEST_REGISTER =  0x999;

    boolean flag = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_login);
        initData();
        initViews();
        initExtra();
    }

    private void initData() {

    }

    private void initViews() {
        phoneInput = (EditText) findViewById(R.id.et_user);
        pswInput = (EditText) findViewById(R.id.et_psw);
        showPswView = (ImageView) findViewById(R.id.img_show_psw);
        returnView = (ImageView) findViewById(R.id.img_return);
        forgetPswView = (TextView) findViewById(R.id.tv_forget_psw);
        registerView = (TextView) findViewById(R.id.tv_register);
        loginView = (TextView) findViewById(R.id.tv_login);
        showPswView.setOnClickListener(new NewLoginTogglePasswordListener(this));
        returnView.setOnClickListener(new NewLoginBackClickListener(this));
        forgetPswView.setOnClickListener(new NewLoginSubmitClickListener(this));
        registerView.setOnClickListener(new NewLoginRegisterClickListener(this));
        loginView.setOnClickListener(new NewLoginForgetClickListener
                (this));
    }

    private void initExtra() {
    }

    final void openForgetPsw() {
        Intent intent = new Intent(NewLoginActivity.this, NewForgetPswActivity.class);
        startActivity(intent);
    }

    final void openRegister() {
        Intent intent = new Intent(NewLoginActivity.this, NewRegisterActivity.class);
        // Started for a result so that a 3000 result from registration also closes this screen.
        startActivityForResult(intent, REQUEST_REGISTER);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_REGISTER:
                // The register screen's result 3000 is turned into RESULT_OK for whoever opened
                // this screen, and then this screen finishes. Any other result leaves the login
                // screen open.
                if (resultCode == 3000) {
                    setResult(RESULT_OK);
                    finish();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Checks run in this order: phone empty, phone format, password empty, password rule, each on
     * trimmed text. The first failure shows a toast and stops.
     */
    final void login() {
        if (phoneInput.getText().toString().trim().equals("")) {
            showToast("请输入手机号");
            return;
        }
        if (!Utils.checkPhone(phoneInput
                .getText().toString().trim())) {
            showToast("手机号格式不正确，请重新输入");
            return;
        }

        if (pswInput.getText().toString().trim().equals("")) {
            showToast("请输入密码");
            return;
        }
        if (!Utils.checkPass(pswInput
                .getText().toString().trim())) {
            showToast("密码格式不正确，请重新输入");
            return;
        }

        String newPsw = pswInput
                .getText().toString().trim();
        // The server receives the MD5 of the trimmed password. For example, "abc123 " and "abc123"
        // give the same hash, because trim runs before hashing.
        newPsw = MD5Util.encodeByMD5(newPsw);

        // With no network the method ends here after validation, and no progress dialog is shown.
        if (NetUtil.hasNet(NewLoginActivity.this)) {
            requestLogin(phoneInput
                            .getText().toString().trim(),
                    newPsw);
        }
    }

    public void requestLogin(String account, String password) {
        // The dialog is shown before the device ID lookup and before the request is posted.
        ProgressDialogUtil.showProgress(NewLoginActivity.this, "");
        //更新Device id
        if (Utils.isNullOrEmpty(Constant.DeviceId)) {
            try {
                Constant.DeviceId = AnPush.getInstance(getBaseContext()).getAnID();
            } catch (ArrownockException e) {
                e.printStackTrace();
            }
        }
        OkHttpUtils
                .post()
                .url(WebInterface.login())
                .addParams("phoneOrEmail", account)
                .addParams("password", password)
                .addParams("deviceId", Constant.DeviceId)
                .build()
                .execute(new NewLoginTokenCallback(this));
    }

    /**
     * Sends the token as a form parameter named USER-TOKEN, not as a header, and also hands it to
     * NewLoginUserDetailCallback.
     */
    public void fetchUserDetail(final String token) {
        OkHttpUtils
                .post()
                .url(WebInterface.getUserDetail())
                .addParams("USER-TOKEN", token)
                .build()
                .execute(new NewLoginUserDetailCallback(this, token));
    }

    final void showToast(String content) {
        Toast.makeText(this, content, Toast.LENGTH_SHORT).show();
    }

}
