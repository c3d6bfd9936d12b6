/*
 * Change-password screen: checks the old, new and confirmation fields, then posts the change along
 * with the stored user's token. onCreate loads the layout and binds views through
 * exitOnDoubleBack. It then loads the current user from SharedPreferenceUtil after calling
 * getInstance("USERINFO"). A save click runs the checks in order and stops at the first failure
 * with a toast. Otherwise it calls updatePassword, which needs a network and a non-empty
 * accessToken, shows a progress dialog and posts with UpdatePasswordCallback.
 */
package com.pellevel.youxiclient.module.me;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.pellevel.youxiclient.R;
import com.pellevel.youxiclient.activity.BaseActivity;
import com.pellevel.youxiclient.bean.GetUserDetail;
import com.pellevel.youxiclient.util.NetUtil;
import com.pellevel.youxiclient.util.ProgressDialogUtil;
import com.pellevel.youxiclient.util.SharedPreferenceUtil;
import com.pellevel.youxiclient.util.Utils;
import com.pellevel.youxiclient.util.okhttp.OkHttpUtils;
import com.pellevel.youxiclient.util.okhttp.WebInterface;

public class UpdatePassActivity extends BaseActivity implements View.OnClickListener{
private final String tag = "UpdatePassActivity";
    private EditText oldPasswordEdit;
    private EditText newPasswordEdit;
    private EditText confirmPasswordEdit;
    private TextView backText;
    /**
     * Loaded in onCreate after the views are bound; updatePassword reads its accessToken.
     */
    private GetUserDetail userDetail;

    public void updatePassword(String oldPassword,String newPassword){

        // If there is no network or the token is empty, the save does nothing and shows no
        // message.
        if (NetUtil.hasNet(getApplicationContext())&&!userDetail.accessToken.isEmpty()) {
            ProgressDialogUtil.showProgress(getApplicationContext(),"");
            OkHttpUtils.post().url(WebInterface.updatePassword())
                    .addHeader("USER-TOKEN",userDetail.accessToken)
                    .addParams("password",newPassword)
                    .addParams("oldPassword",oldPassword)
                    .build()
                    .execute(new UpdatePasswordCallback(this));

        }
    }








    public void exitOnDoubleBack() {
        backText = (TextView) findViewById(R.id.back_text);
        oldPasswordEdit = (EditText) findViewById(R.id.old_password);
        newPasswordEdit = (EditText) findViewById(R.id.new_password);
        confirmPasswordEdit = (EditText) findViewById(R.id.confirm_password);
        findViewById(R.id.save_button).setOnClickListener(this);
        backText.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.save_button:
                // Order of checks: old password empty, then its format, then new password empty,
                // then its format, then confirmation empty, then mismatch.
                if (oldPasswordEdit.getText().toString().trim().equals("")){
                    Toast.makeText(getApplicationContext(),"旧密码不能为空!",Toast.LENGTH_SHORT).show();
                    break;
                }
                // Format checks see the untrimmed text, while the emptiness checks trim it first.
                if (!Utils.checkPass(oldPasswordEdit.getText().toString())){
                    Toast.makeText(getApplicationContext(),"旧密码格式不正确!",Toast.LENGTH_SHORT).show();
                    break;
                }
                if (newPasswordEdit.getText().toString().trim().equals("")){
                    Toast.makeText(getApplicationContext(),"新密码不能为空!",Toast.LENGTH_SHORT).show();
                    break;
                }
                if (!Utils.checkPass(newPasswordEdit.getText().toString())){
                    Toast.makeText(getApplicationContext(),"新密码格式不正确!",Toast.LENGTH_SHORT).show();
                    break;
                }
                if (confirmPasswordEdit.getText().toString().trim().equals("")){
                    Toast.makeText(getApplicationContext(),"确认密码不能为空!",Toast.LENGTH_SHORT).show();
                    break;
                }
                // The new password and its confirmation are compared after trimming, so "abc123 "
                // and "abc123" count as matching.
                if (!newPasswordEdit.getText().toString().trim().equals(confirmPasswordEdit.getText().toString().trim())){
                    Toast.makeText(getApplicationContext(),"两次输入的密码不一致",Toast.LENGTH_SHORT).show();
                    break;
                }
                // The untrimmed text of both fields is sent, unlike the trimmed values used in the
                // comparison above.
                updatePassword(oldPasswordEdit.getText().toString(),newPasswordEdit.getText().toString());

                break;
            case R.id.back_text:
                // The back text runs the same path as the system back key.
                onBackPressed();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_pass);
        exitOnDoubleBack();
        // Called before getNowUser with its return value unused, so getInstance("USERINFO") must
        // come first.
        SharedPreferenceUtil.getInstance("USERINFO");
        userDetail = SharedPreferenceUtil.getNowUser();
    }
}
