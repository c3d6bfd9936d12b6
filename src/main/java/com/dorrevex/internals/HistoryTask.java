/*
 * Runs a chat-history fetch on a worker thread by handing the stored chat id, client id, count and
 * timestamp to ImClient.getHistory. That method receives the callback directly, so this task only
 * forwards an ArrownockException the call throws.
 */
package com.dorrevex.internals;

import com.dorrevex.exception.ArrownockException;
import com.dorrevex.im.callback.IAnIMHistoryCallback;

final class HistoryTask implements Runnable {
	private ImClient client;
	private String chatId;
	private String clientId;
	private int count;
	private long timestamp;
	private IAnIMHistoryCallback callback;

	HistoryTask(ImClient client, String chatId, String clientId,
			int count, long timestamp, IAnIMHistoryCallback callback) {
		this.client = client;
		this.chatId = chatId;
		this.clientId = clientId;
		this.count = count;
		this.timestamp = timestamp;
		this.callback = callback;
	}

	public final void run() {
		try {
			this.client.getHistory(this.chatId, this.clientId,
					this.count, this.timestamp, this.callback);
		} catch (ArrownockException e) {
			// A null callback makes that error silent.
			if (this.callback != null)
				this.callback.onError(e);
		}
	}
}
