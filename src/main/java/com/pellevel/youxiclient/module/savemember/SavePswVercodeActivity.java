/*
 * Takes the SMS verification code needed to set or reset the pay password. onCreate reads the
 * current user's phone and the new pay password passed in the intent, sets up the countdown
 * button, and requests a code at once if the network is up. Confirm posts the phone, pay password
 * and entered code to initOrResetPayPassword(). SendCodeCallback and ResetPasswordCallback receive
 * this activity to handle the replies.
 */
package com.pellevel.youxiclient.module.savemember;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.pellevel.youxiclient.R;
import com.pellevel.youxiclient.activity.BaseActivity;
import com.pellevel.youxiclient.util.NetUtil;
import com.pellevel.youxiclient.util.SharedPreferenceUtil;
import com.pellevel.youxiclient.util.okhttp.OkHttpUtils;
import com.pellevel.youxiclient.util.okhttp.WebInterface;
import com.pellevel.youxiclient.widget.TimeButton;

/**
 * 输入短信验证码页面
 */
public class SavePswVercodeActivity extends BaseActivity implements View.OnClickListener {

    private final String tag = "SavePswVercodeActivity";

    private TextView headerBack;
    private Button confirmButton;
    private TimeButton getCodeButton;
    private EditText codeInput;
    public int mode = 1;
    String phone;
    String payPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_save_pay_psw_vercode);
        initViews(savedInstanceState);
        // The phone comes from the saved current user, so a logged-in user is expected here.
        phone = SharedPreferenceUtil.getNowUser().phone;
        // The extra key "payPassWord" must match the key used by the screen that starts this one.
        payPassword = getIntent().getStringExtra("payPassWord");
        // The countdown length is 1 × 60000 ms, that is 60 seconds. The labels read "获取验证码" before
        // it and "秒" after it.
        getCodeButton.setTextAfter("秒").setTextBefore("获取验证码")
                .setLenght(1 * 60000L);
        getCodeButton.onding();

        // A code is requested only when a network is available. Otherwise nothing is sent and no
        // message is shown here.
        if (NetUtil.hasNet(this)) {
            sendVerificationCode(phone, "1");
        }
    }

    public void initViews(Bundle savedInstanceState) {

        headerBack = (TextView) findViewById(R.id.header_back);
        confirmButton = (Button) findViewById(R.id.register_confirm_btn);
        getCodeButton = (TimeButton) findViewById(R.id.register_getyzm);

        codeInput = (EditText) findViewById(R.id.yanzhengma_et);
        confirmButton.setOnClickListener(this);
        getCodeButton.setOnClickListener(this);
        headerBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.header_back:
                finish();
                break;
            // Each tap sends another code request, as long as the network check passes.
            case R.id.register_getyzm:
                if (NetUtil.hasNet(this)) {
                    sendVerificationCode(phone, "1");
                }
                break;
            case R.id.register_confirm_btn:
                if (NetUtil.hasNet(this)) {
                    // The code is trimmed before both the empty check and the request, so input of
                    // only spaces shows the "请输入验证码" toast.
                    if (!TextUtils.isEmpty(codeInput.getText().toString().trim())) {
                        resetPayPassword(codeInput.getText().toString().trim());
                    } else {
                        Toast.makeText(this, "请输入验证码", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
        }

    }


    public void sendVerificationCode(String phone, String verificationType) {
        // Posts the phone and a verification type to the getVercode endpoint. The reply is handled
        // by SendCodeCallback.
        OkHttpUtils.post()
                .url(WebInterface.getVercode())
                .addParams("phone", phone)
                .addParams("verificationType", "2")
                .build().execute(new SendCodeCallback(SavePswVercodeActivity.this));
    }


    public void resetPayPassword(String verificationCode) {
        // Uses the phone and payPassword fields set in onCreate, so it relies on onCreate having
        // run.
        OkHttpUtils.post()
                .url(WebInterface.initOrResetPayPassword())
                .addParams("phone", phone)
                .addParams("payPassword", payPassword)
                .addParams("verificationCode", verificationCode)
                .build().execute(new ResetPasswordCallback(SavePswVercodeActivity.this));
    }

    @Override
    protected void onDestroy() {
        // Gives the TimeButton its own teardown before the activity is destroyed.
        getCodeButton.onDestroy();
        super.onDestroy();
    }


}
