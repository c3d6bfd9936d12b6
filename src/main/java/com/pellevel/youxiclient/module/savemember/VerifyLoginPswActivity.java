/*
 * Screen that checks the user's login password before opening RechargeActivity.
 * VerifyClickListener calls onNextClick, which validates the input format. It then posts the saved
 * access token and the MD5-encoded password to the validation endpoint, and VerifyCallback handles
 * the reply. The left title text closes the screen through CloseClickListener, and the right title
 * text opens the forgotten-password flow through ForgetPswClickListener. A result with request
 * code 546 and RESULT_OK opens RechargeActivity in place of this screen.
 */
package com.pellevel.youxiclient.module.savemember;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pellevel.youxiclient.R;
import com.pellevel.youxiclient.activity.BaseActivity;
import com.pellevel.youxiclient.util.MD5Util;
import com.pellevel.youxiclient.util.SharedPreferenceUtil;
import com.pellevel.youxiclient.util.Utils;
import com.pellevel.youxiclient.util.okhttp.OkHttpUtils;
import com.pellevel.youxiclient.util.okhttp.WebInterface;
import com.pellevel.youxiclient.util.okhttp.builder.PostFormBuilder;

public class VerifyLoginPswActivity extends BaseActivity {

    private final String tag = "VerifyLoginPswActivity";
    private Button nextButton;
    private EditText loginPswEditText;

    private LinearLayout titleLayout;
    private TextView titleText;
    private TextView leftText;
    private TextView rightText;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify_login_psw);

        initTitle();
        initViews();

    }

    private void initTitle() {
        titleLayout = (LinearLayout) findViewById(R.id.verify_login_psw_title);
        titleText = ((TextView) titleLayout.findViewById(R.id.tv_title));
        leftText = ((TextView) titleLayout.findViewById(R.id.tv_title_left));
        rightText = ((TextView) titleLayout.findViewById(R.id.tv_title_right));
        leftText.setVisibility(View.VISIBLE);
        rightText.setVisibility(View.VISIBLE);
        rightText.setTextColor(ContextCompat.getColor(this,R.color.general_btn));
        rightText.setText("忘记密码");
        leftText.setOnClickListener(new CloseClickListener(this));
        rightText.setOnClickListener(new ForgetPswClickListener(this));
        titleText.setText("验证");
    }

    private void initViews() {
        nextButton = (Button) findViewById(R.id.btn_next);
        loginPswEditText = (EditText) findViewById(R.id.et_login_psw);
        nextButton.setOnClickListener(new VerifyClickListener(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 546 with RESULT_OK is acted on. RechargeActivity is started before
        // finish, so going back does not land on this screen.
        if (requestCode == 546 && resultCode == RESULT_OK) {
            startActivity(new Intent(this,RechargeActivity.class));
            finish();
        }
    }

    /**
     * Called by VerifyClickListener; it delegates straight to verifyPassword.
     */
    final void onNextClick() {
        verifyPassword();
    }

    private void verifyPassword() {
        String password = loginPswEditText.getText().toString().trim();
        // An empty input is rejected first, then Utils.checkPass decides the format. Either
        // failure shows the same toast and sends nothing.
        if (TextUtils.isEmpty(password) || !Utils.checkPass(password)) {
            showToast("请输入正确格式的密码");
            return;
        }
        PostFormBuilder builder = OkHttpUtils.post().url(WebInterface.validateLoginPassword());
        // getInstance with USERINFO is called before getNowUser reads the saved access token.
        SharedPreferenceUtil.getInstance("USERINFO");
        // The typed password is sent only after MD5Util.encodeByMD5, together with the token under
        // USER-TOKEN. There is no network check before this request.
        builder.addParams("USER-TOKEN", SharedPreferenceUtil.getNowUser().accessToken)
                .addParams("password", MD5Util.encodeByMD5(password)).build().execute(new VerifyCallback(this));
    }

    final void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }
}
