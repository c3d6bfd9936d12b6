/*
 * Removes targetId from userId's blacklist through the client's blocking removeBlacklist call,
 * then reports the outcome to an optional callback.
 */
package com.dorrevex.internals;

import com.dorrevex.exception.ArrownockException;
import com.dorrevex.im.callback.IAnIMBlacklistCallback;

final class RemoveBlacklistTask implements Runnable {

	private ImClient client;
	private String appKey;
	private String userId;
	private String targetId;
	private IAnIMBlacklistCallback callback;

	RemoveBlacklistTask(ImClient client, String appKey, String userId, String targetId, IAnIMBlacklistCallback callback) {
		this.client = client;
		this.appKey = appKey;
		this.userId = userId;
		this.targetId = targetId;
		this.callback = callback;
	}

	@Override
	public final void run() {
		// onSuccess runs only if removeBlacklist returns without throwing; an ArrownockException
		// goes to onError instead, and with a null callback either outcome is dropped.
		try {
			client.removeBlacklist(appKey, userId, targetId);
			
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
