package com.pellevel.youxiclient.callback;

import okhttp3.Request;

/**
 * 网络请求接口化回调
 */
public interface NetworkCallback {
	/**
	 * @param what
	 * @param request
	 */
	public  void onRequest(int what,Request request);
	/**
	 * 返回的字符串
	 * @param what
	 * @param string
	 */
	public void onMessage(int what,String string);

}
