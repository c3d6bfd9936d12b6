/*
 * Second registration step: takes the phone, user name and password from intent extras, requests a
 * verification code on entry, and submits the registration with the code the user types. onCreate
 * binds views, reads the phone, sets the TimeButton to 60 000 ms and calls onding, then sends a
 * code if a network is available. The countdown button sends a new code, submit registers, and
 * back finishes. Responses go to RegisterSendCodeCallback, RegisterSubmitCallback and
 * UserDetailCallback2, each holding this activity.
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
import com.pellevel.youxiclient.util.okhttp.OkHttpUtils;
import com.pellevel.youxiclient.util.okhttp.WebInterface;
import com.pellevel.youxiclient.widget.TimeButton;

public class Register_va_Activity  extends BaseActivity implements View.OnClickListener {
    private final String tag = "Register_va_Activity";
    public int codeType = 1;
    public boolean loading = false;
    /**
     * Read from the "phone" extra in onCreate, and used by both sendCode and register.
     */
    String phone;
    private EditText codeEdit;
    private TextView backText;
    private TimeButton countdownButton;
    private Button submitButton;

    public void initViews(Bundle savedInstanceState) {
        backText = (TextView) findViewById(R.id.back_text);
        submitButton = (Button) findViewById(R.id.submit_button);
        countdownButton = (TimeButton) findViewById(R.id.countdown_button);
        codeEdit = (EditText) findViewById(R.id.code_edit);
        submitButton.setOnClickListener(this);
        countdownButton.setOnClickListener(this);
        backText.setOnClickListener(this);
    }


    /**
     * The nickname and password are read from the launching intent on every call; only the phone
     * comes from the field.
     */
    public void register(String vercode) {

        OkHttpUtils.post().url(WebInterface.register()).addParams("nickname", getIntent().getStringExtra("username"))
                .addParams("phone", phone)
                .addParams("password", getIntent().getStringExtra("password"))
                .addParams("verificationCode", vercode).build()
                .execute(new RegisterSubmitCallback(this));

    }



    public void sendCode(String phone, String verificationType) {
        // The request carries verificationType "1" as a literal; the verificationType argument is
        // not read, and callers pass "1" too.
        OkHttpUtils.post().url(WebInterface.getVercode()).addParams("phone", phone).addParams("verificationType", "1").build().execute(new RegisterSendCodeCallback(this));
    }

    public void fetchUserDetail(String token) {
        // Sends the token as a form parameter named "USER-TOKEN" and also hands it to the
        // callback.
        OkHttpUtils.post().url(WebInterface.getUserDetail()).
                addParams("USER-TOKEN", token)
                .build()
                .execute(new  UserDetailCallback2(Register_va_Activity.this,token));

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.countdown_button:
                // Without a network the click is ignored silently, with no toast.
                if (NetUtil.hasNet(this)) {
                    sendCode(phone, "1");
                }
                break;
            case R.id.submit_button:
                if (NetUtil.hasNet(this)) {
                    // An empty or all-space code shows a toast and sends nothing.
                    if (!TextUtils.isEmpty(codeEdit.getText().toString().trim())) {
                        register(codeEdit.getText().toString().trim());
                    } else {
                        Toast.makeText(Register_va_Activity.this, "请输入验证码...", Toast.LENGTH_SHORT).show();
                    }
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
        // Must be read before the sendCode call below, or the code request would carry a null
        // phone.
        phone = getIntent().getStringExtra("phone");
        // 1 * 60 * 1000 = 60 000 ms, so the countdown runs for one minute.
        countdownButton.setTextAfter("秒").setTextBefore("获取验证码").setLenght(1 * 60 * 1000);
        countdownButton.onding();
        if (NetUtil.hasNet(this)){
            sendCode(phone, "1");
        }
    }

    @Override
    protected void onDestroy() {
        // The TimeButton is told to stop before the activity is torn down.
        countdownButton.onDestroy();
        super.onDestroy();
    }
}
