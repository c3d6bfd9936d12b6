/*
 * Application object that exposes itself through getInstance once onCreate runs and initializes
 * Fresco. It also keeps a static stack that BaseActivity instances join, so activities can be
 * finished by class, one at a time or all together.
 */
package com.pellevel.youxiclient.app;

import android.app.Activity;
import android.app.Application;

import com.facebook.drawee.backends.pipeline.Fresco;

import java.util.Iterator;
import java.util.Map;
import java.util.Stack;

public class YouxiApplication extends Application {

	private static YouxiApplication instance;
	private static Stack<Activity> activityStack;
	public static Map<String, Long> timestamps;

	public static YouxiApplication getInstance() {
		return instance;
	}


	public void addActivity(Activity activity) {
		// The stack is created on the first add, and a given activity is stored only once; the
		// finish methods expect it to exist already.
		if (activityStack == null) {
			activityStack = new Stack<Activity>();
		}
		if (!activityStack.contains(activity)) {
			activityStack.add(activity);
		}
	}

	/**
	 * 结束属于类型clz的所有Activity
	 */
	public void finishActivitiesOf(Class<?> clz) {
		try {
			Iterator<Activity> iter = activityStack.iterator();
			while (iter.hasNext()) {
				Activity activity = iter.next();
				if (clz != null && activity.getClass().equals(clz)) {
					// Removing through the iterator keeps the loop valid while the stack shrinks.
					// Only exact class matches are finished, not subclasses.
					iter.remove();
					activity.finish();
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * 销毁所有的activity
	 */
	public void finishAllActivities() {
		for (int i = 0, size = activityStack.size(); i < size; i++) {
			if (null != activityStack.get(i)) {
				activityStack.get(i).finish();
			}
		}
		activityStack.clear();
	}

	public void removeActivity(Activity activity) {
		if (activity != null && activityStack.contains(activity)) {
			activityStack.remove(activity);
			activity.finish();
		}
	}

	public void finishAllSafely() {
		try {
			finishAllActivities();
		} catch (Exception e) {
           
		}
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		Fresco.initialize(this);
	}
	@Override
	public void onTerminate() {

		finishAllSafely();
		super.onTerminate();
	}
}
