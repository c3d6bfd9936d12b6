package com.pellevel.youxiclient.util;

import android.util.Log;

import com.pellevel.youxiclient.Constant;

/**
 * Every method forwards to android.util.Log only while Constant.showLog is true. Otherwise the
 * message is dropped. Arguments are still built by the caller either way, so string concatenation
 * in a call costs time even when logging is off.
 */
public class LogUtils {

	/**
	 * Send a VERBOSE log message.
	 * @param tag Used to identify the source of a log message. It usually identifies the class or activity where the log call occurs.
	 * @param msg The message you would like logged.
	 */
	public static void v(String tag, String msg) {
		if (Constant.showLog) {
			Log.v(tag, msg);
		}
	}
	
	/**
	 * Send a {@link Log#VERBOSE} log message and log the exception.
	 * @param tag Used to identify the source of a log message.
	 * @param msg The message you would like logged.
	 * @param tr An exception to log
	 */
	public static void v(String tag, String msg, Throwable tr) {
		// When logging is enabled, tr is passed through, so its stack trace is printed after the
		// message.
		if (Constant.showLog) {
			Log.v(tag, msg, tr);
		}
	}
	
	/**
	 * Send a DEBUG log message.
	 * @param tag Used to identify the source of a log message. It usually identifies the class or activity where the log call occurs.
	 * @param msg The message you would like logged.
	 */
	public static void d(String tag, String msg) {
		if (Constant.showLog) {
			Log.d(tag, msg);
		}
	}
	
	/**
	 * Send a {@link Log#DEBUG} log message and log the exception.
	 * @param tag Used to identify the source of a log message.
	 * @param msg The message you would like logged.
	 * @param tr An exception to log
	 */
	public static void d(String tag, String msg, Throwable tr) {
		if (Constant.showLog) {
			Log.d(tag, msg, tr);
		}
	}
	
	/**
	 * Send an INFO log message.
	 * @param tag Used to identify the source of a log message.
	 * @param msg The message you would like logged.
	 */
	public static void i(String tag, String msg) {
		if (Constant.showLog) {
			Log.i(tag, msg);
		}
	}
	
	/**
	 * Send a {@link Log#INFO} log message and log the exception.
	 * @param tag Used to identify the source of a log message.
	 * @param msg The message you would like logged.
	 * @param tr An exception to log
	 */
	public static void i(String tag, String msg, Throwable tr) {
		if (Constant.showLog) {
			Log.i(tag, msg, tr);
		}
	}
	
	/**
	 * Send a WARN log message.
	 * @param tag Used to identify the source of a log message.
	 * @param msg The message you would like logged.
	 */
	public static void w(String tag, String msg) {
		if (Constant.showLog) {
			Log.w(tag, msg);
		}
	}

	/**
	 * Send a {@link Log#WARN} log message and log the exception.
	 * @param tag Used to identify the source of a log message.
	 * @param msg The message you would like logged.
	 * @param tr An exception to log
	 */
	public static void w(String tag, String msg, Throwable tr) {
		if (Constant.showLog) {
			Log.w(tag, msg, tr);
		}
	}
	
	/**
	 * Send an ERROR log message.
	 * @param tag Used to identify the source of a log message.
	 * @param msg The message you would like logged.
	 */
	public static void e(String tag, String msg) {
		if (Constant.showLog) {
			Log.e(tag, msg);
		}
	}
	
	/**
	 * Send a {@link Log#ERROR} log message and log the exception.
	 * @param tag Used to identify the source of a log message.
	 * @param msg The message you would like logged.
	 * @param tr An exception to log
	 */
	public static void e(String tag, String msg, Throwable tr) {
		if (Constant.showLog) {
			// Errors are gated by the same flag, so with showLog off nothing reaches logcat at any
			// level.
			Log.e(tag, msg, tr);
		}
	}
}
