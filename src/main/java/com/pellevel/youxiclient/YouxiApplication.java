/*
 * Application that keeps itself in a static field so other code can reach it, and sets up Fresco
 * and TalkingData when the process starts. It also keeps a static stack of open activities.
 * BaseActivity.onCreate pushes into it, and the finish methods close activities by exact class or
 * all at once. The stack is created lazily, so removal and finish-all assume at least one push has
 * happened.
 */
package com.pellevel.youxiclient;

import android.app.Activity;
import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.tendcloud.tenddata.TCAgent;

import java.util.Map;
import java.util.Stack;

public class YouxiApplication extends Application {
    public static Map<String, Long> requestTimes;
    /**
     * Null until the first pushActivity; removeActivity and finishAllActivities dereference it
     * without a check.
     */
    private static Stack<Activity> activityStack;
    private static YouxiApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;

        Fresco.initialize(this);

        //TalkingData方法
        TCAgent.LOG_ON = true;
        // The manifest value replaces the default channel before TCAgent.init receives it.
        Constant.channel = readChannel();
        TCAgent.init(this, Constant.TalkData_key, Constant.channel);
        TCAgent.setReportUncaughtExceptions(true);
    }

    /**
     * 读取清单中 UMENG_CHANNEL 的渠道名
     */
    private String readChannel() {


        ApplicationInfo appInfo;
        String channelName = "";
        try {
            appInfo = this.getPackageManager().getApplicationInfo(this.getPackageName(), PackageManager.GET_META_DATA);
            // Bundle.getString yields null when the UMENG_CHANNEL key is absent.
            channelName = appInfo.metaData.getString("UMENG_CHANNEL");
        } catch (PackageManager.NameNotFoundException e) {
            // On lookup failure the method falls back to the empty channel name set above.
            e.printStackTrace();
        }
        return channelName;

    }

    public static YouxiApplication getInstance() {
        return instance;
    }

    /**
     * 将activity加入栈
     *
     * @param activity
     */
    public void pushActivity(Activity activity) {
        if (activityStack == null) {
            activityStack = new Stack<>();
        }
        // The contains check keeps each activity at most once, so pushing the same activity twice
        // leaves one entry.
        if (!activityStack.contains(activity)) {
            activityStack.add(activity);
        }
    }

    /**
     * 删除结构中的activity
     *
     * @param activity
     */
    public void removeActivity(Activity activity) {

        // Only activities currently in the stack are removed and finished; null or unknown
        // activities are ignored.
        if (activity != null && activityStack.contains(activity)) {
            activityStack.remove(activity);
            activity.finish();
        }

    }

    /**
     * 删除指定class的activity
     *
     * @param cls
     */
    public void finishActivity(Class<?> cls) {
        try {
            // Iterates over a copy because removeActivity mutates the stack; looping the stack
            // itself would throw ConcurrentModificationException.
            for (Activity activity : new java.util.ArrayList<>(activityStack)) {
                // Exact class equality, so subclasses of cls are not finished.
                if (cls != null && activity.getClass().equals(cls)) {
                    removeActivity(activity);
                }
            }
        } catch (Exception ee) {
            ee.printStackTrace();
        }
    }

    /**
     * 关闭所有的activty
     */
    public void finishAllActivities() {
        //遍历activity结构
        int activityStackSize = activityStack.size();
        for (int i = 0; i < activityStackSize; i++) {
            if (activityStack.get(i) != null) {
                activityStack.get(i).finish();
            }
        }
        // finish() does not remove entries, so clearing here drops every reference at once.
        activityStack.clear();
    }

    public void finishAllSafely() {
        // Exceptions are swallowed, for example the NullPointerException thrown when nothing was
        // ever pushed.
        try {
            finishAllActivities();
        } catch (Exception ee) {
        }

    }

    @Override
    public void onTerminate() {
        finishAllSafely();
        super.onTerminate();
    }


}
