/*
 * Registers an account with phone number, verification code and password, and offers a birthday
 * picker. initDatePicker must run before initViews, because initViews registers the picker's
 * selection listener. requestVercode starts a countdown that ticks once per second and asks the
 * server for a type 1 code. submitRegister validates the fields and calls register, which posts
 * the sign-up together with the push device ID. fetchUserDetail posts a token to get the user's
 * details, and finish cancels any running countdown.
 */
package com.pellevel.youxiclient.module.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dorrevex.exception.ArrownockException;
import com.dorrevex.push.AnPush;
import com.pellevel.youxiclient.Constant;
import com.pellevel.youxiclient.R;
import com.pellevel.youxiclient.activity.BaseActivity;
import com.pellevel.youxiclient.util.NetUtil;
import com.pellevel.youxiclient.util.ProgressDialogUtil;
import com.pellevel.youxiclient.util.Utils;
import com.pellevel.youxiclient.util.okhttp.OkHttpUtils;
import com.pellevel.youxiclient.util.okhttp.WebInterface;
import com.pellevel.youxiclient.widget.datepick.TimePickerView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Timer;

/**
 * 注册
 */

public class NewRegisterActivity extends BaseActivity {
    private LinearLayout titleBar;
    private TextView leftTitleView;
    private TextView rightTitleView;
    private TextView titleView;
    private EditText phoneInput;
    private EditText vercodeInput;
    private EditText confirmPswInput;
    private TextView completeView;
    private TextView agreementView;
    private ImageView remainCheckView;
    TextView remainView;
    private ImageView showPswView;
    TextView birthdayView;
    EditText pswInput;
    TextView getVercodeView;

    Timer countdownTimer;
    TimePickerView birthdayPicker;//日期picker
    private final String TAG = NewRegisterActivity.class.getSimpleName();
    boolean counting = false;
    /**
     * Start value for the countdown; the task scheduled in requestVercode runs every 1000 ms from
     * the moment a code is requested.
     */
    int countdownSeconds = 60;

    Handler countdownHandler = new NewRegisterCountdownHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_register);
        initDatePicker();
        initViews();
        initOthers();
    }

    /**
     * If the current year is Y, the picker offers Y-100 through Y. It opens on today's date, does
     * not wrap around when scrolled, and can be dismissed.
     */
    private void initDatePicker() {
        birthdayPicker = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);
        // 可选年份为最近100年
        Calendar nowDate = Calendar.getInstance();
        birthdayPicker.setRange(nowDate.get(Calendar.YEAR) - 100, nowDate.get(Calendar.YEAR));
        birthdayPicker.setTime(new Date());
        birthdayPicker.setCyclic(false);
        birthdayPicker.setCancelable(true);

    }

    private void initViews() {
        initTitleBar();
        phoneInput = (EditText) findViewById(R.id.et_user);
        vercodeInput = (EditText) findViewById(R.id.et_vercode);
        showPswView = (ImageView) findViewById(R.id.img_show_psw);
        birthdayView = (TextView) findViewById(R.id.et_birthday);
        pswInput = (EditText) findViewById(R.id.et_psw);
        confirmPswInput = (EditText) findViewById(R.id.et_new_psw_2);
        remainCheckView = (ImageView) findViewById(R.id.img_remain);
        agreementView = (TextView) findViewById(R.id.tv_agrement);
        remainView = (TextView) findViewById(R.id.tv_remain);
        completeView = (TextView) findViewById(R.id.tv_complete);
        getVercodeView = (TextView) findViewById(R.id.tv_get_vercode);
        // birthdayPicker exists at this point only because onCreate called initDatePicker first;
        // without that, this call would hit a null reference.
        birthdayPicker.setOnTimeSelectListener(new NewRegisterDateSelectListener(this));
        birthdayView.setOnClickListener(new SubmitClickListener(this));
        showPswView.setOnClickListener(new PasswordToggleListener(this));
        completeView.setOnClickListener(new RegisterClickListener(this));
        getVercodeView.setOnClickListener(new RegisterVercodeListener(
                this));
        agreementView.setOnClickListener(new NewRegisterAgreementClickListener(this));
        remainCheckView.setOnClickListener(new NewRegisterShowCodeClickListener(this));
    }

    /**
     * Formats as yyyy-MM-dd in the default time zone, so year Y, month 3, day 7 becomes Y-03-07. A
     * new SimpleDateFormat is made on each call, since that class is not thread-safe.
     */
    public static String formatDate(Date date) {
        DateFormat fmt = new SimpleDateFormat("yyyy-MM-dd");
        return fmt.format(date);
    }

    /**
     * Checks run in this order: phone empty, phone format, code empty, password empty, password
     * rule, password confirmation. The first failure shows a toast and stops. The birthday is not
     * checked here.
     */
    final void submitRegister() {
        if (phoneInput.getText().toString().trim().equals("")) {
            showToast("请输入手机号");
            return;
        }
        if (!Utils.checkPhone(phoneInput
                .getText().toString().trim())) {
            showToast("手机号格式不正确，请重新输入");
            return;
        }

        if (vercodeInput.getText().toString().trim().equals("")) {
            showToast("请输入验证码");
            return;
        }
        if (pswInput.getText().toString().trim().equals("")) {
            showToast("请输入密码");
            return;
        }
        // checkPass sees the untrimmed password, while the emptiness check and the confirmation
        // compare trimmed text.
        if (!Utils.checkPass(pswInput.getText().toString())) {
            showToast("密码必须为6-20位字符,不含特殊字符");
            return;
        }
        if (!pswInput.getText().toString().trim()
                .equals(confirmPswInput.getText().toString().trim())) {
            showToast("两次输入的密码不一致");
            return;
        }

        // register reads the phone and password from the fields again; the password is sent
        // trimmed.
        register(vercodeInput.getText().toString().trim());
    }

    /**
     * The network is checked before anything changes, so the button is disabled and the countdown
     * started only when a request will actually be sent. The timer starts at delay 0, before the
     * request is posted.
     */
    final void requestVercode() {
        if (phoneInput.getText().toString().trim().equals("")) {
            showToast("请输入手机号");
            return;
        }
        if (!Utils.checkPhone(phoneInput
                .getText().toString().trim())) {
            showToast("手机号格式不正确，请重新输入");
            return;
        }
        if (NetUtil.hasNet(NewRegisterActivity.this)) {
            countdownTimer = new Timer();
            getVercodeView.setClickable(false);
            countdownTimer.schedule(new NewRegisterCountdownTask(this), 0, 1000);
            sendVercode(phoneInput.getText()
                    .toString().trim(),
                    "1");
        }
    }

    /**
     * Posts the phone with verificationType 1, where the reset screen uses 2. The callback
     * receives this activity.
     */
    public void sendVercode(String userPhoneNumber,
                            String verifyType) {
        if (NetUtil.hasNet(NewRegisterActivity.this)) {
            OkHttpUtils
                    .post()
                    .url(WebInterface.getVercode())
                    .addParams("phone", userPhoneNumber)
                    .addParams("verificationType", "1")
                    .build()
                    .execute(new NewRegisterSendCodeCallback(NewRegisterActivity.this));
        }
    }

    /**
     * Fills the shared device ID from AnPush when it is null or empty, as the login screen does.
     * On an exception the trace is printed and registration proceeds anyway. The progress dialog
     * opens just before the post.
     */
    public void register(String vercode) {
        //更新Device id
        if (Utils.isNullOrEmpty(Constant.DeviceId)) {
            try {
                Constant.DeviceId = AnPush.getInstance(getBaseContext()).getAnID();
            } catch (ArrownockException e) {
                e.printStackTrace();
            }
        }
        ProgressDialogUtil.showProgress(NewRegisterActivity.this, "");
        OkHttpUtils
                .post()
                .url(WebInterface.register())
                .addParams("phone", phoneInput
                        .getText().toString().trim())
                .addParams("password", pswInput
                        .getText().toString().trim())
                .addParams("verificationCode", vercode)
                .addParams("deviceId", Constant.DeviceId)
                .build()
                .execute(new NewRegisterCallback(this));
    }

    /**
     * Shows a progress dialog, then posts the token as a USER-TOKEN form parameter.
     * LoginResponseCallback receives both this activity and the token.
     */
    public void fetchUserDetail(final String token) {
        ProgressDialogUtil.showProgress(NewRegisterActivity.this, "");
        OkHttpUtils
                .post()
                .url(WebInterface.getUserDetail())
                .addParams("USER-TOKEN", token)
                .build()
                .execute(new LoginResponseCallback(this, token));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void finish() {
        // Stops the countdown task on leaving the screen; the field is null if no code was
        // requested. finish is the only place in this activity that cancels it.
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        super.finish();
    }

    private void initOthers() {
    }

    private void initTitleBar() {
        titleBar = (LinearLayout) findViewById(R.id.register_title);
        leftTitleView = (TextView) titleBar.findViewById(R.id.tv_title_left);
        rightTitleView = (TextView) titleBar.findViewById(R.id.tv_title_right);
        titleView = (TextView) titleBar.findViewById(R.id.tv_title);
        titleView.setText("注册");
        leftTitleView.setVisibility(View.VISIBLE);
        leftTitleView.setOnClickListener(new BackClickListener(this));
        rightTitleView.setOnClickListener(new NoOpClickListener(this));
    }

    final void showToast(String content) {
        Toast.makeText(this, content, Toast.LENGTH_SHORT).show();
    }
}
