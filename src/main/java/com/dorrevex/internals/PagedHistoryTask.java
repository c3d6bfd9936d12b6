/*
 * Runs a paged chat-history fetch by passing the chat id, user id, token, count, timestamp and
 * reverse flag straight to ImClient.getPagedHistory. The callback goes to that method, which
 * reports results itself. This task reads none of the values and does not change the token.
 */
package com.dorrevex.internals;

import com.dorrevex.exception.ArrownockException;
import com.dorrevex.im.callback.IAnIMHistoryCallback;

final class PagedHistoryTask implements Runnable {
	private ImClient client;
	private String chatId;
	private String userId;
	private String token;
	private int count;
	private long timestamp;
	private boolean reverse;
	private IAnIMHistoryCallback callback;

	PagedHistoryTask(ImClient client, String chatId, String userId,
			String token, int count, long timestamp,
			boolean reverse, IAnIMHistoryCallback callback) {
		this.client = client;
		this.chatId = chatId;
		this.userId = userId;
		this.token = token;
		this.count = count;
		this.timestamp = timestamp;
		this.reverse = reverse;
		this.callback = callback;
	}

	public final void run() {
		try {
			this.client.getPagedHistory(this.chatId, this.userId,
					this.token, this.count, this.timestamp, this.reverse,
					this.callback);
		} catch (ArrownockException e) {
			// Only an exception thrown by getPagedHistory arrives here; a null callback drops it.
			if (this.callback != null)
				this.callback.onError(e);
		}
	}
}
