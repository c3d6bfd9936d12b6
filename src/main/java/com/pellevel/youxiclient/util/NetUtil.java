package com.pellevel.youxiclient.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.pellevel.youxiclient.YouxiApplication;

public class NetUtil {

	/**
	 * Whether the device has a connected network now. Pager fragments ask before they are attached
	 * (a null activity); the application answers then.
	 */
	public static boolean hasNet(Context context) {
		Context ctx = context != null ? context : YouxiApplication.getInstance();
		ConnectivityManager manager = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}
}
