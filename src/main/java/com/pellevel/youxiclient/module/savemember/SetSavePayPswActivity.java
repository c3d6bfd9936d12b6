/*
 * Screen where the user sets or resets a six-digit payment password, confirmed by a verification
 * code sent for their stored phone number. onCreate reads that phone from the saved current user,
 * and both the code request and the reset call use it. Tapping vercodeText calls requestVercode
 * through SendCodeClickListener, and SendCodeCallback handles the reply. The set button runs
 * submit, which checks the inputs in a fixed order; only then does it post phone, password and
 * code, with SetPayPswCallback taking the reply. countdownSeconds, timer and handler are
 * package-visible for the helper classes given this activity. finish cancels the timer if one is
 * set.
 */
package com.pellevel.youxiclient.module.savemember;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pellevel.youxiclient.R;
import com.pellevel.youxiclient.activity.BaseActivity;
import com.pellevel.youxiclient.util.NetUtil;
import com.pellevel.youxiclient.util.SharedPreferenceUtil;
import com.pellevel.youxiclient.util.Utils;
import com.pellevel.youxiclient.util.okhttp.OkHttpUtils;
import com.pellevel.youxiclient.util.okhttp.WebInterface;

import java.util.Timer;

public class SetSavePayPswActivity extends BaseActivity {

    private Button setButton;
    private EditText vercodeEditText;
    private EditText payPswEditText;
    private EditText confirmPswEditText;
    private LinearLayout titleLayout;
    private TextView titleText;
    private TextView leftText;
    private TextView rightText;

    TextView vercodeText;
    String phone;
    /**
     * Starts at 60; nothing in this class changes it.
     */
    int countdownSeconds = 60;
    /**
     * Null until assigned outside this class; finish checks for null before cancelling.
     */
    Timer timer;
    Handler handler = new CountdownHandler(this);



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_save_pay_psw);

        // getInstance is called with USERINFO before getNowUser. UserDetailCallback and
        // VerifyLoginPswActivity use the same order.
        SharedPreferenceUtil.getInstance("USERINFO");
        // The phone is read only once here, so a change to the saved user while the screen is open
        // is not picked up.
        phone = SharedPreferenceUtil.getNowUser().phone;

        initTitle();
        initViews();

    }

    private void initTitle() {
        titleLayout = (LinearLayout) findViewById(R.id.save_pay_psw_title);
        titleText = ((TextView) titleLayout.findViewById(R.id.tv_title));
        leftText = ((TextView) titleLayout.findViewById(R.id.tv_title_left));
        rightText = ((TextView) titleLayout.findViewById(R.id.tv_title_right));
        leftText.setVisibility(View.VISIBLE);
        leftText.setOnClickListener(new SetPswBackListener(this));
        titleText.setText("设置支付密码");
    }

    private void initViews() {
        vercodeText = (TextView) findViewById(R.id.tv_get_vercode);
        vercodeEditText = (EditText) findViewById(R.id.et_vercode);
        payPswEditText = (EditText) findViewById(R.id.et_save_pay_psw);
        confirmPswEditText = (EditText) findViewById(R.id.et_save_pay_psw_again);
        setButton = (Button) findViewById(R.id.btn_set);
        setButton.setOnClickListener(new SetPswSubmitListener(this));
        vercodeText.setOnClickListener(new SendCodeClickListener(this));
    }

    /**
     * Checks stop at the first failure, each with its own toast, in this order: an empty password,
     * either field not exactly six characters after trimming, the two fields differing, and then
     * an empty code.
     */
    final void submit() {
        String pswString = payPswEditText.getText().toString().trim();
        String confirmPassword = confirmPswEditText.getText().toString().trim();
        if (Utils.isNullOrEmpty(pswString)) {
            showToast("请输入密码");
            return;
        }
        // For example, 12345 entered in both fields fails here. 123456 and 123465 pass this check
        // and fail the match below.
        if (pswString.length() != 6 || confirmPassword.length() != 6) {
            showToast("密码必须为6位");
            return;
        }
        if (!pswString.equals(confirmPassword)) {
            showToast("两次密码必须一致");
            return;
        }
        if (TextUtils.isEmpty(vercodeEditText.getText().toString().trim())) {
            Toast.makeText(this, "请输入验证码", Toast.LENGTH_SHORT).show();
            return;
        }
        // The code is trimmed again here, so surrounding spaces are not sent.
        resetPayPassword(pswString,vercodeEditText.getText().toString().trim());
    }

    /**
     * Posts the phone with verificationType 2 and sends the reply to SendCodeCallback; this method
     * does no network check of its own.
     */
    public void requestVercode(String phone) {
        OkHttpUtils.post()
                .url(WebInterface.getVercode())
                .addParams("phone", phone).addParams("verificationType", "2")
                .build()
                .execute(new SendCodeCallback(this));
    }

    private void resetPayPassword(String pswString,String captcha) {
        // With no connection, nothing is sent and no message is shown.
        if(NetUtil.hasNet(SetSavePayPswActivity.this)){
            OkHttpUtils.post().url(WebInterface.initOrResetPayPassword())
                    .addParams("phone", phone).addParams("payPassword",pswString).addParams("verificationCode", captcha)
                    .build()
                    .execute(new SetPayPswCallback(this));
        }

    }

    final void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void finish() {
        // The timer is cancelled before the screen closes, so its scheduled tasks do not run after
        // the activity is gone.
        if (timer != null) {
            timer.cancel();
        }
        super.finish();
    }
}
