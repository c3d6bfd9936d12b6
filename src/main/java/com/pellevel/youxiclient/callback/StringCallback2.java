/*
 * Single-method callback that delivers a string result.
 */
package com.pellevel.youxiclient.callback;

/**
 * 网络请求的字符串回调。
 */
public interface StringCallback2 {
	public void onResult(String string);
}
