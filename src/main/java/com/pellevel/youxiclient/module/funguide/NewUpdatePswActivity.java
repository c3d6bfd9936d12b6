/*
 * Password change form: it checks the inputs on the device, then posts the old and new passwords
 * with the user's token in a USER-TOKEN header. The user is read from stored preferences in
 * onCreate, before any submit can happen. UpdatePswSubmitListener and UpdatePswCloseListener are
 * given this activity, and UpdatePswCallback handles the server reply.
 */
package com.pellevel.youxiclient.module.funguide;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.pellevel.youxiclient.R;
import com.pellevel.youxiclient.activity.BaseActivity;
import com.pellevel.youxiclient.bean.BaseResult;
import com.pellevel.youxiclient.bean.GetUserDetail;
import com.pellevel.youxiclient.util.NetUtil;
import com.pellevel.youxiclient.util.ProgressDialogUtil;
import com.pellevel.youxiclient.util.SharedPreferenceUtil;
import com.pellevel.youxiclient.util.Utils;
import com.pellevel.youxiclient.util.okhttp.OkHttpUtils;
import com.pellevel.youxiclient.util.okhttp.WebInterface;
import com.pellevel.youxiclient.util.okhttp.callback.Callback;

import okhttp3.Call;
import okhttp3.Response;

public class NewUpdatePswActivity extends BaseActivity {

    private TextView titleLeftText;
    private TextView titleText;

    EditText oldPswInput;
    EditText oldPswAgainInput;
    EditText newPswInput;
    EditText newPswAgainInput;
    TextView confirmText;

    private GetUserDetail user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_psw_new);
        user = SharedPreferenceUtil.getInstance("USERINFO").getNowUser();
        initViews();
    }

    private void initViews() {
        initTitleBar();
        oldPswInput = (EditText) findViewById(R.id.et_old_psw);
        oldPswAgainInput = (EditText) findViewById(R.id.et_old_psw_again);
        newPswInput = (EditText) findViewById(R.id.et_new_psw);
        newPswAgainInput = (EditText) findViewById(R.id.et_new_psw_again);
        confirmText = (TextView) findViewById(R.id.tv_sure);

        confirmText.setOnClickListener(new UpdatePswSubmitListener(this));
    }

    /**
     * The checks run in order and stop at the first failure, which shows one toast: old password
     * empty after trimming, Utils.checkPass on the old password, new password empty,
     * Utils.checkPass on the new password, then new password against its confirmation. The match
     * check compares trimmed text, so "abc123 " and "abc123" count as equal, but the untrimmed
     * text is what gets sent.
     */
    final void submitPsw() {
        if(oldPswInput.getText().toString().trim().equals("")){
            showToast("请输入旧密码");
        }else if(!Utils.checkPass(oldPswInput.getText().toString())){
            showToast("密码必须为6-20位字符,不含特殊字符");
        }else if(newPswInput.getText().toString().trim().equals("")){
            showToast("请输入新密码");
        }else if(!Utils.checkPass(newPswInput.getText().toString())){
            showToast("密码必须为6-20位字符,不含特殊字符");
        }else if(!newPswInput.getText().toString().trim().equals(newPswAgainInput.getText().toString().trim())){
            showToast("两次输入的密码不一致");
        }else {
            updatePassword(oldPswInput.getText().toString(), newPswInput.getText().toString());
        }
    }

    /**
     * Without a network connection or with an empty token nothing is sent and no message is shown.
     * The progress dialog uses the application context.
     */
    public void updatePassword(String oldPsw, String newPsw) {
        if (NetUtil.hasNet(getApplicationContext()) && !user.accessToken.isEmpty()) {
            ProgressDialogUtil.showProgress(getApplicationContext(), "");
            // The new password is sent as "password" and the old one as "oldPassword".
            OkHttpUtils.post().url(WebInterface.updatePassword())
                    .addHeader("USER-TOKEN", user.accessToken)
                    .addParams("password", newPsw)
                    .addParams("oldPassword", oldPsw)
                    .build()
                    .execute(new UpdatePswCallback(this));
        }
    }

    private void initTitleBar() {
        titleLeftText = (TextView) findViewById(R.id.tv_title_left);
        titleText = (TextView) findViewById(R.id.tv_title);

        titleText.setText("修改密码");

        titleLeftText.setVisibility(View.VISIBLE);
        titleLeftText.setOnClickListener(new UpdatePswCloseListener(this));
    }

    private void showToast(String message) {
        Toast.makeText(NewUpdatePswActivity.this, message, Toast.LENGTH_SHORT).show();
    }
}
