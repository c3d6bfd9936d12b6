/*
 * Clears the user's push binding with the flag false and a null token, device and push token, then
 * reports to the one callback given at construction. It calls onSuccess after the call returns,
 * onError with the ArrownockException, and nothing if the callback is null.
 */
package com.dorrevex.internals;

import com.dorrevex.exception.ArrownockException;
import com.dorrevex.im.callback.IAnIMPushBindingCallback;

final class UnbindPushTask implements Runnable {

	private ImClient client;
	private String appKey;
	private String userId;
	private IAnIMPushBindingCallback callback;
	
	UnbindPushTask(ImClient client, String appKey, String userId, IAnIMPushBindingCallback callback) {
		this.client = client;
		this.appKey = appKey;
		this.userId = userId;
		this.callback = callback;
	}
	
	@Override
	public final void run() {
		try {
			client.updatePushBinding(this.appKey, this.userId, null, null, null, false);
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
