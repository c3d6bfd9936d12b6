/*
 * Base for the app's activities. onCreate removes the title, adds the activity to the
 * application's activity stack and styles the system bars by platform level. On Lollipop and
 * later, hasNavigationBar reads the framework's config_showNavigationBar resource, and the
 * qemu.hw.mainkeys system property can override it. On KitKat the bars are tinted through
 * SystemBarTintManager. onKeyDown turns back-key presses into a two-press exit, but only when the
 * running activity is MainActivity.
 */
package com.pellevel.youxiclient.app;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.pellevel.youxiclient.R;
import com.pellevel.youxiclient.util.LogUtils;
import com.pellevel.youxiclient.util.SystemBarTintManager;

import java.lang.reflect.Method;

public class BaseActivity extends FragmentActivity {

    /**
     * The start value lies so far in the past that the first back press always gives a gap above
     * 2000 ms, so that press only shows the hint.
     */
    private long lastBackPressTime = -2;

    private static boolean hasNavigationBar(Context context) {
        Resources resources = context.getResources();
        // getIdentifier returns 0 when the framework lacks this bool, and then the default of
        // false stands.
        int id = resources.getIdentifier("config_showNavigationBar", "bool", "android");
        boolean hasNav = false;
        if (id > 0) {
            hasNav = resources.getBoolean(id);
        }
        try {
            // check for navigation bar override
            Class systemPropertiesClass = Class.forName("android.os.SystemProperties");
            Method m = systemPropertiesClass.getMethod("get", String.class);
            // SystemProperties is not public API, so it is reached by reflection. A set property
            // outranks the resource: "1" means no navigation bar and "0" means one, while any
            // other value or a failure keeps the resource result.
            String navBarOverride = (String) m.invoke(systemPropertiesClass, "qemu.hw.mainkeys");
            if ("1".equals(navBarOverride)) {
                hasNav = false;
            } else if ("0".equals(navBarOverride)) {
                hasNav = true;
            }
        } catch (Exception e) {
            LogUtils.w("BaseActivity", e.toString());
        }
        return hasNav;
    }

    /**
     * 设置是否启用半透明状态栏：在窗体上设置或清除FLAG_TRANSLUCENT_STATUS标志。
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void setTranslucentNavigation(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;  //4.4 以上可用
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    private void exitOnDoubleBack(){
        // Example: a press at 10000 ms shows the toast and stores 10000. A press at 11500 (gap
        // 1500) finishes and ends the process. One at 12500 (gap 2500) only shows the toast again
        // and restarts the window.
        if ((System.currentTimeMillis() - lastBackPressTime) > 2000) {
            Toast.makeText(this, R.string.press_double_exit, Toast.LENGTH_SHORT).show();
            lastBackPressTime = System.currentTimeMillis();
        } else {
            finish();
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(0);
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate runs first and the title is dropped before any setContentView, which
        // subclasses such as MainActivity call after this method returns.
        super.onCreate(savedInstanceState);
        //去掉 title
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        YouxiApplication.getInstance().addActivity(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            boolean hasNavi = hasNavigationBar(BaseActivity.this);
            // Only when no navigation bar is detected does the window lay out behind both bars and
            // color them; with a navigation bar the window is left unchanged.
            if (!hasNavi) {
                Window window = getWindow();
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.parseColor("#50000000"));
                window.setNavigationBarColor(Color.parseColor("#50000000"));
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setTranslucentNavigation(true);
            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setNavigationBarTintEnabled(true);
            tintManager.setTintColor(Color.parseColor("#50000000"));
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result= false;
        // A key-down back press in MainActivity goes to the exit logic and returns false; every
        // other key or activity gets the default handling.
        if(this instanceof MainActivity &&(event.getAction() == KeyEvent.ACTION_DOWN) && keyCode == KeyEvent.KEYCODE_BACK){
            exitOnDoubleBack();
        }else{
              result = super.onKeyDown(keyCode, event);
        }
        return result;
    }
}
