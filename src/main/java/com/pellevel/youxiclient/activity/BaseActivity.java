/*
 * Base activity that registers every instance in the application's activity stack and reports page
 * start and end to TalkingData under its simple class name. On HomeActivity it turns the back key
 * into a double-press exit. It also offers toast helpers and redirects to the login screen.
 */
package com.pellevel.youxiclient.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.widget.Toast;

import com.bumptech.glide.e_2;
import com.pellevel.youxiclient.R;
import com.pellevel.youxiclient.YouxiApplication;
import com.pellevel.youxiclient.module.login.NewLoginActivity;
import com.pellevel.youxiclient.util.LogUtils;
import com.pellevel.youxiclient.util.SharedPreferenceUtil;
import com.pellevel.youxiclient.util.Utils;
import com.tendcloud.tenddata.TCAgent;

public class BaseActivity extends AppCompatActivity {


    private static final String TAG = "BaseActivity";
    /**
     * Starting at -2 makes the first press always show the toast, since the current time minus -2
     * exceeds 2000.
     */
    private long exitTime = -2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        YouxiApplication.getInstance().pushActivity(this);
        TCAgent.onPageStart(this, getClass().getSimpleName());
    }


    /**
     * 点击第一次提示:再次点击退出
     * 第二次退出app
     */
    private void exit() {
        // Presses at most 2000 ms apart exit: a press at t followed by one at t+1500 gives 1500,
        // which kills the process.
        if ((System.currentTimeMillis() - exitTime) > 2000) {
            Toast.makeText(this, R.string.click_again_to_exit,
                    Toast.LENGTH_SHORT).show();
            exitTime = System.currentTimeMillis();
        } else {
            finish();
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(0);


            LogUtils.e(TAG, "exit");
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only HomeActivity intercepts back key-down; other keys and other activities go to the
        // superclass.
        if (this instanceof HomeActivity) {
            //系统物理返回键,用于适应实体机按钮手机或者模拟器使用
            if (event.getAction() == KeyEvent.ACTION_DOWN
                    && keyCode == KeyEvent.KEYCODE_BACK) {
                exit();
            } else {
                return super.onKeyDown(keyCode, event);
            }
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }


    public void showToastT(String error) {
        Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
    }


    public void showToast_base(String msg) {
        if (!Utils.isNullOrEmpty(msg)) {
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 处理 接口访问出错，显示出错信息，弹回登陆页面
     */
    public void loginOverDueOrOtherDevLogin(int errorcode, int requestcode) {
        // Only 401 and 1213145 count as an expired or other-device login; any other code does
        // nothing.
        if (401 == errorcode || 1213145 == errorcode) {
            showToast_base("用户登录超期或已在其他设备登录，请重新登录！");
            Intent it = new Intent(this, NewLoginActivity.class);
            startActivityForResult(it, requestcode);
        }
    }

    @Override
    protected void onDestroy() {
        e_2.a(this).e();
        TCAgent.onPageEnd(this, getClass().getSimpleName());
        super.onDestroy();
    }

    public void toLogin(int requestcode) {
        // Unlike loginOverDueOrOtherDevLogin, this clears the stored user info before opening
        // login.
        SharedPreferenceUtil spu = SharedPreferenceUtil.getInstance("USERINFO");
        spu.clearUserinfo();
        Intent it = new Intent(this, NewLoginActivity.class);
        startActivityForResult(it, requestcode);
    }


}
