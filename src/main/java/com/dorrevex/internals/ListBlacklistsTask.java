/*
 * Fetches userId's blacklist through the client's blocking listBlacklists call and hands the
 * resulting list, or the thrown ArrownockException, to an optional callback.
 */
package com.dorrevex.internals;

import com.dorrevex.exception.ArrownockException;
import com.dorrevex.im.callback.IAnIMListBlacklistsCallback;

import java.util.List;

final class ListBlacklistsTask implements Runnable {

	private ImClient client;
	private String appKey;
	private String userId;
	private IAnIMListBlacklistsCallback callback;

	ListBlacklistsTask(ImClient client, String appKey, String userId, IAnIMListBlacklistsCallback callback) {
		this.client = client;
		this.appKey = appKey;
		this.userId = userId;
		this.callback = callback;
	}

	@Override
	public final void run() {
		try {
			// The list is passed on unchanged, so whatever listBlacklists returns, empty or not,
			// reaches onSuccess as is; with a null callback both outcomes are dropped.
			List<String> blacklists = client.listBlacklists(appKey, userId);
			
			if (callback != null) {
				callback.onSuccess(blacklists);
			}
		} catch (ArrownockException e) {
			if (callback != null) {
				callback.onError(e);
			}
		}
	}
}
