/*
 * Lets a user reset a forgotten password by phone number. onCreate wires the title bar, the inputs
 * and three click listeners, and those listeners call back into requestVercode, submitReset and a
 * password-visibility toggle. requestVercode disables the code button, asks the server for a type
 * 2 code and schedules a countdown task on a Timer once per second. countdownHandler, counting and
 * countdownSeconds are kept here for that countdown. submitReset checks the fields and calls
 * resetPassword, whose callback receives this activity. The timer is cancelled in both finish and
 * onDestroy.
 */
package com.pellevel.youxiclient.module.login;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pellevel.youxiclient.R;
import com.pellevel.youxiclient.activity.BaseActivity;
import com.pellevel.youxiclient.util.NetUtil;
import com.pellevel.youxiclient.util.ProgressDialogUtil;
import com.pellevel.youxiclient.util.Utils;
import com.pellevel.youxiclient.util.okhttp.OkHttpUtils;
import com.pellevel.youxiclient.util.okhttp.WebInterface;

import java.util.Timer;

/**
 * 忘记密码
 */

public class NewForgetPswActivity extends BaseActivity {
    private LinearLayout titleBar;
    private TextView leftTitleView;
    private TextView rightTitleView;
    private TextView titleView;
    private EditText phoneInput;
    private EditText vercodeInput;
    private EditText confirmPswInput;
    private TextView completeView;
    private ImageView showPswView;
    TextView getVercodeView;
    EditText newPswInput;

    Timer countdownTimer;
    boolean counting = false;
    /**
     * Start value for the countdown; the task scheduled in requestVercode runs every 1000 ms from
     * the moment a code is requested.
     */
    int countdownSeconds = 60;

    Handler countdownHandler = new NewForgetPswCountdownHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_forget_psw);
        initData();
        initViews();
        initOthers();
    }

    private void initData() {
    }

    private void initViews() {
        initTitleBar();
        phoneInput = (EditText) findViewById(R.id.et_user);
        vercodeInput = (EditText) findViewById(R.id.et_vercode);
        newPswInput = (EditText) findViewById(R.id.et_new_psw);
        confirmPswInput = (EditText) findViewById(R.id.et_new_psw_2);
        completeView = (TextView) findViewById(R.id.tv_complete);
        getVercodeView = (TextView) findViewById(R.id.tv_get_vercode);
        showPswView = (ImageView) findViewById(R.id.img_show_psw);
        completeView.setOnClickListener(new ForgetPswCompleteListener(this));
        getVercodeView.setOnClickListener(new NewForgetPswSubmitClickListener(this));
        showPswView.setOnClickListener(new NewForgetPswTogglePasswordListener(this));
    }

    /**
     * Checks run in this order: phone empty, phone format, password empty, password rule,
     * confirmation match, code empty. The first failure shows a toast and returns. checkPass
     * receives the untrimmed password, but the confirmation compares trimmed text, so a trailing
     * space on only one of the two fields does not fail the match.
     */
    final void submitReset() {
        if (phoneInput.getText().toString().trim().equals("")) {
            showToast("请输入手机号");
            return;
        }
        if (!Utils.checkPhone(phoneInput.getText().toString().trim())) {
            showToast("手机号格式不正确，请重新输入");
            return;
        }

        if (newPswInput.getText().toString().trim().equals("")) {
            showToast("请输入密码");
            return;
        }
        if (!Utils.checkPass(newPswInput.getText().toString())) {
            showToast("密码必须为6-20位字符,不含特殊字符");
            return;
        }
        if (!newPswInput.getText().toString().trim()
                .equals(confirmPswInput.getText().toString().trim())) {
            showToast("两次输入的密码不一致");
            return;
        }
        if (vercodeInput.getText().toString().trim().equals("")) {
            showToast("请输入验证码");
            return;
        }

        // Only the code is passed on; resetPassword reads the phone and password from the fields
        // again.
        resetPassword(vercodeInput.getText().toString().trim());
    }

    /**
     * Validates the phone, then disables the code button, sends the code request and starts the
     * countdown at delay 0. sendVercode does its own network check, so the countdown starts even
     * when that check stops the request.
     */
    final void requestVercode() {
        String phone = phoneInput.getText().toString().trim();
        if (phoneInput.getText().toString().trim().equals("")) {
            showToast("手机号不能为空");
            return;
        }
        if (!Utils.checkPhone(phoneInput.getText().toString().trim())) {
            showToast("手机号格式不正确");
            return;
        }
        if (!TextUtils.isEmpty(phone)) {
            // Making the button unclickable first keeps a second tap from creating another Timer
            // while this countdown runs.
            getVercodeView.setClickable(false);
            countdownTimer = new Timer();
            sendVercode(phone, "");
            countdownTimer.schedule(new NewForgetPswCountdownTask(this), 0, 1000);
        } else {
            showToast("手机号不能为空");
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown task so it does not keep running after the screen is gone; the field
        // is null if no code was ever requested.
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * Posts the phone with verificationType 2, where the register screen uses 1. Without network
     * nothing is sent. The callback receives this activity.
     */
    public void sendVercode(String userPhoneNumber, String email) {
        if (NetUtil.hasNet(NewForgetPswActivity.this)) {
            OkHttpUtils
                    .post()
                    .url(WebInterface.getVercode())
                    .addParams("phone", userPhoneNumber)
                    .addParams("verificationType", "2")
                    .build()
                    .execute(new NewForgetPswSendCodeCallback(NewForgetPswActivity.this));
        }
    }

    /**
     * Shows a progress dialog, then posts phone, password and code. The phone is trimmed, but the
     * password is sent exactly as typed. Without network, no dialog is shown and no request is
     * made.
     */
    public void resetPassword(String vercode) {
        if (NetUtil.hasNet(NewForgetPswActivity.this)) {
            ProgressDialogUtil.showProgress(NewForgetPswActivity.this, "");
            OkHttpUtils
                    .post()
                    .url(WebInterface.resetPassword())
                    .addParams("phone", phoneInput.getText().toString().trim())
                    .addParams("password", newPswInput.getText().toString())
                    .addParams("verificationCode", vercode)
                    .build()
                    .execute(new NewForgetPswResetCallback(NewForgetPswActivity.this));
        }
    }

    private void initOthers() {
    }

    private void initTitleBar() {
        titleBar = (LinearLayout) findViewById(R.id.forget_psw_title);
        leftTitleView = (TextView) titleBar.findViewById(R.id.tv_title_left);
        rightTitleView = (TextView) titleBar.findViewById(R.id.tv_title_right);
        titleView = (TextView) titleBar.findViewById(R.id.tv_title);
        titleView.setText("忘记密码");
        leftTitleView.setVisibility(View.VISIBLE);
        leftTitleView.setOnClickListener(new NewForgetPswBackClickListener(this));
        rightTitleView.setOnClickListener(new NewForgetPswNoopClickListener(this));
    }


    /**
     * Builds a dialog in the register_dialog style and shows it before setting its content view.
     * The window size comes last: 155 by 123 dp, converted to pixels with dip2px.
     */
    final void showResetSuccessDialog() {
        final Dialog dialog = new Dialog(this, R.style.register_dialog);
        final View dialogView = LayoutInflater.from(this).inflate(R.layout.update_psw_comlete, null);
        dialog.setOnDismissListener(new NewForgetPswDismissListener(this));
        dialog.show();
        dialog.setContentView(dialogView);
        dialog.getWindow().setLayout(Utils.dip2px(this, 155.0F), Utils.dip2px(this, 123.0F));
    }

    final void showToast(String content) {
        Toast.makeText(this, content, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void finish() {
        // Cancelled here as well as in onDestroy, so the countdown stops as soon as finish is
        // called; calling cancel on a Timer a second time has no further effect.
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        super.finish();
    }
}
