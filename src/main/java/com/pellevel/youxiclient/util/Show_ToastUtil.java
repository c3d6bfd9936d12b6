/*
 * Shows a short toast with the given message in the given context.
 */
package com.pellevel.youxiclient.util;

import android.content.Context;
import android.widget.Toast;

public class Show_ToastUtil {

	private Show_ToastUtil(){}

	public static void show(Context context,String msg){
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}

}
