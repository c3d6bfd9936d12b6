package com.pellevel.youxiclient.callback;

/**
 * NetworkCallback whose string result arrives as onResponse.
 */
public interface HttpResponseCallback extends NetworkCallback {

	public void onResponse(int what, String string);

	@Override
	public default void onMessage(int what, String string) {
		onResponse(what, string);
	}
}
