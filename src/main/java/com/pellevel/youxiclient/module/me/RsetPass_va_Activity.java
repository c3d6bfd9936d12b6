/*
 * Verification step of a password reset: reads the phone and the new password from intent extras,
 * requests a code with verificationType "2" on entry, and submits the reset with the typed code.
 * It reuses the registration code layout, with the back text retitled. sendCode and resetPassword
 * check for a network themselves, so onCreate and the click handler call them directly.
 * resetPassword shows a progress dialog and posts to the reset endpoint, with
 * ResetPasswordCallback handling the reply.
 */
package com.pellevel.youxiclient.module.me;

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
import com.pellevel.youxiclient.util.ProgressDialogUtil;
import com.pellevel.youxiclient.util.okhttp.OkHttpUtils;
import com.pellevel.youxiclient.util.okhttp.WebInterface;
import com.pellevel.youxiclient.widget.TimeButton;

public class RsetPass_va_Activity extends BaseActivity implements View.OnClickListener {
    private final String tag = "ForgetPassActivity";
    String phone;
    private EditText codeEdit;
    private TextView backText;
    private TimeButton countdownButton;
    private Button submitButton;

    public void initViews(Bundle savedInstanceState) {
        backText = (TextView) findViewById(R.id.back_text);
        // Retitles the shared activity_register_va layout for the reset flow.
        backText.setText(getString(R.string.registers_item_title2));
        submitButton = (Button) findViewById(R.id.submit_button);
        countdownButton = (TimeButton) findViewById(R.id.countdown_button);
        codeEdit = (EditText) findViewById(R.id.code_edit);
        submitButton.setOnClickListener(this);
        countdownButton.setOnClickListener(this);
        backText.setOnClickListener(this);
    }






    /**
     * Without a network nothing happens: no dialog and no request.
     */
    public void resetPassword(String vercode) {

        if (NetUtil.hasNet(this)) {
            // The dialog is shown only when a request is about to be sent.
            ProgressDialogUtil.showProgress(this,"");

                    // The new password comes from the "password" extra of the launching intent,
                    // not from this screen.
                    OkHttpUtils.post()
                    .url(WebInterface.resetPassword())
                    .addParams("phone", phone)
                    .addParams("password", getIntent().getStringExtra("password"))
                    .addParams("verificationCode", vercode)
                    .build()
                    .execute(new  ResetPasswordCallback(this));
        }



    }

    /**
     * Sends verificationType "2" as a literal, whatever the argument; all callers here pass "2".
     */
    public void sendCode(String phone, String verificationType) {
        if(NetUtil.hasNet(this)) {
            OkHttpUtils.post().url(WebInterface.getVercode()).addParams("phone", phone).addParams("verificationType", "2").build().execute(new ResetSendCodeCallback(this));
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.countdown_button:

                    sendCode(phone, "2");

                break;
            case R.id.submit_button:


                    // An empty or all-space code shows a toast; otherwise the trimmed code is
                    // submitted.
                    if (!TextUtils.isEmpty(codeEdit.getText().toString().trim())) {
                        resetPassword(codeEdit.getText().toString().trim());
                    } else {
                        Toast.makeText(RsetPass_va_Activity.this, "请输入验证码...", Toast.LENGTH_SHORT).show();
                    }

                break;
            case R.id.back_text:
                finish();
                break;

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_va);
        initViews(savedInstanceState);
        // Read before sendCode below so the first code request has the phone number.
        phone = getIntent().getStringExtra("phone");
        // Countdown length is 1 * 60 * 1000 = 60 000 ms.
        countdownButton.setTextAfter("秒").setTextBefore("获取验证码").setLenght(1 * 60 * 1000);
        countdownButton.onding();

        sendCode(phone, "2");

    }




    @Override
    protected void onDestroy() {
        // The TimeButton is stopped before the activity is destroyed.
        countdownButton.onDestroy();
        super.onDestroy();
    }
}
