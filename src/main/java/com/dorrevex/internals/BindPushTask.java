/*
 * Performs the same bind request as a Runnable, with the binding flag true, but reports only to
 * the single push-binding callback given at construction instead of client.callbacks. It calls
 * onSuccess after the call returns, onError with the ArrownockException if it fails, and nothing
 * at all when the callback is null.
 */
package com.dorrevex.internals;

import com.dorrevex.exception.ArrownockException;
import com.dorrevex.im.callback.IAnIMPushBindingCallback;

final class BindPushTask implements Runnable {

	private ImClient client;
	private String appKey;
	private String userId;
	private String token;
	private String deviceId;
	private String pushToken;
	private IAnIMPushBindingCallback callback;
	
	BindPushTask(ImClient client, String appKey, String userId, String token, String deviceId, String pushToken, IAnIMPushBindingCallback callback) {
		this.client = client;
		this.appKey = appKey;
		this.userId = userId;
		this.token = token;
		this.deviceId = deviceId;
		this.pushToken = pushToken;
		this.callback = callback;
	}
	
	@Override
	public final void run() {
		try {
			client.updatePushBinding(this.appKey, this.userId, this.token, this.deviceId, this.pushToken, true);
			if (callback != null) {
				callback.onSuccess();
			}
		} catch (ArrownockException e) {
			if (callback != null) {
				callback.onError(e);
			}
		}
	}

}
