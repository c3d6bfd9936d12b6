/*
 * Adds targetId to userId's blacklist through the client's blocking addBlacklist call, then
 * reports the outcome to an optional callback.
 */
package com.dorrevex.internals;

import com.dorrevex.exception.ArrownockException;
import com.dorrevex.im.callback.IAnIMBlacklistCallback;

final class AddBlacklistTask implements Runnable {

	private ImClient client;
	private String appKey;
	private String userId;
	private String targetId;
	private IAnIMBlacklistCallback callback;

	AddBlacklistTask(ImClient client, String appKey, String userId, String targetId, IAnIMBlacklistCallback callback) {
		this.client = client;
		this.appKey = appKey;
		this.userId = userId;
		this.targetId = targetId;
		this.callback = callback;
	}

	@Override
	public final void run() {
		// onSuccess runs only if addBlacklist returns without throwing; an ArrownockException goes
		// to onError instead, and with a null callback either outcome is dropped.
		try {
			client.addBlacklist(appKey, userId, targetId);
			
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
